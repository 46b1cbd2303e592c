/*
 * Shows the settings list and routes every row tap through one click handler that switches on the
 * view id: to a language picker, a toast, the user details screen, the app store, a share sheet, a
 * social page or web pages. The stored "lang" preference is read in two places. attachBaseContext
 * reads it to wrap the context with a Locale, and initcompnets reads it to label the current
 * choice. Picking a language writes "lang", dismisses the dialog held in the shared dialog field,
 * finishes this screen and restarts the app from its launch intent, so the new code is read again
 * when activities attach. Store links try a market URI first and fall back to a web address when
 * no app handles it.
 */
package selvavio.yogamudras.dashboard;

import selvavio.yogamudras.R;
import selvavio.yogamudras.RootActivity;
import selvavio.yogamudras.UserDetailsActivity;
import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.util.ContextWrap;
import selvavio.yogamudras.util.CustomFTextView;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;
import java.util.Random;

public class SettingActivity extends RootActivity implements View.OnClickListener {
    /**
     * Row views bound by ButterKnife in initcompnets; each one uses this activity as its click
     * listener.
     */
    @BindView(R.id.language_settings)
    LinearLayout langLayout;
    @BindView(R.id.notification_settings)
    LinearLayout notifyLayout;
    @BindView(R.id.user_preference)
    LinearLayout userLayout;
    @BindView(R.id.rate_settings)
    LinearLayout rateLayout;
    @BindView(R.id.share_settings)
    LinearLayout shareLayout;
    @BindView(R.id.like_settings)
    LinearLayout likeLayout;
    @BindView(R.id.privacy_settings)
    LinearLayout privacyLayout;
    @BindView(R.id.about_adsum)
    LinearLayout aboutLayout;
    @BindView(R.id.more_apps)
    LinearLayout moreAppLayout;
    /**
     * Shows the name of the current language, set once at startup from the "lang" preference.
     */
    @BindView(R.id.current_selected_language)
    CustomFTextView selectedLang;

    /**
     * Default shared preferences, assigned in initcompnets; the notification dialog reads and
     * writes its two flags through this field.
     */
    private SharedPreferences preferences;
    /**
     * The dialog on screen. languageDialog replaces it and changeAppLanguage dismisses it, so a
     * language tap relies on the language dialog having been opened first.
     */
    private Dialog dialog;
    /**
     * Set by changeAppLanguage: 0 when the tapped code equals the stored one, 1 when it differs.
     */
    private int lang = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initcompnets binds the fields against it.
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.action_settings);
        initcompnets();
    }

    private void initcompnets() {
        try {
            // Binding must run before any field below is used. The whole setup sits in one try, so
            // a failure at any step is logged and the listeners after it are never attached.
            ButterKnife.bind(this);
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Any stored code other than "en" (compared ignoring case) is labelled as Hindi; with
            // nothing stored, the default "en" shows English.
            if (preferences.getString("lang", "en").equalsIgnoreCase("en")) {
                selectedLang.setText(getString(R.string.english));
            } else {
                selectedLang.setText(getString(R.string.hindi));
            }
            langLayout.setOnClickListener(this);
            notifyLayout.setOnClickListener(this);
            userLayout.setOnClickListener(this);
            rateLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            likeLayout.setOnClickListener(this);
            privacyLayout.setOnClickListener(this);
            aboutLayout.setOnClickListener(this);
            moreAppLayout.setOnClickListener(this);
        } catch (Throwable e) {
            Logger.debugE(e.toString());
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so it opens its own preferences from the incoming context because
        // the field is still null at this point.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(newBase);
        String language = preferences.getString("lang", "en");
        // Passes the base context through ContextWrap.localFX with a Locale built from the stored
        // code, default "en"; the restart in changeAppLanguage depends on this reading the freshly
        // written value.
        super.attachBaseContext(ContextWrap.localFX(newBase, new Locale(language)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, and the item is still handed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.language_settings:
                languageDialog();
                break;
            case R.id.notification_settings:
                // The notification row only shows a toast.
                Toast.makeText(getApplicationContext(), getString(R.string.cmng_son), Toast.LENGTH_SHORT).show();
                break;
            case R.id.user_preference:
                startActivity(new Intent(this, UserDetailsActivity.class));
                break;
            case R.id.rate_settings:
                // Opens the store listing for this app's own package name, so it follows whatever
                // package the build uses.
                // With no app-store app, the listing opens in the browser instead.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException anfe) {
                    // The fallback builds a web address from the google_url string followed by the
                    // package name, the same prefix shareFamily uses.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_url) + getApplicationContext().getPackageName())));
                }
                break;
            case R.id.share_settings:
                shareFamily();
                break;
            case R.id.like_settings:
                // likeFB only builds the intent, choosing between an app URI and a web page.
                startActivity(likeFB(this));
                break;
            case R.id.privacy_settings:
                // The privacy and about rows open fixed web pages in whatever app handles the
                // link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example-publisher.example/privacy-policy/")));
                break;
            case R.id.about_adsum:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example-publisher.example/about-us/")));
                break;
            case R.id.more_apps:
                // Same market-then-web pattern as the rate row, here searching for the publisher's
                // apps.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("market://search?q=pub:Example+Publisher&c=apps")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example+Publisher&c=apps")));
                }
                break;

        }
    }

    /**
     * Builds a full-screen, untitled dialog with a decoded pattern bitmap as its window background
     * and two switches for the "NOTIFY" and "NOTIFY_SOUND" preferences, both of which default to
     * true.
     */
    private void notifyDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pattern);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(drawable);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
        dialog.setContentView(R.layout.dialog_notification);
        dialog.show();
        dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RelativeLayout canNotifyContainer = dialog.findViewById(R.id.can_notify_container);
        RelativeLayout notifySoundContainer = dialog.findViewById(R.id.notify_sound_container);
        final SwitchCompat canNofity = dialog.findViewById(R.id.can_notify);
        final SwitchCompat notifySoundSwitch = dialog.findViewById(R.id.notify_sound);
        // Switches start from the stored values, and read true when a key is absent.
        canNofity.setChecked(preferences.getBoolean("NOTIFY", true));
        notifySoundSwitch.setChecked(preferences.getBoolean("NOTIFY_SOUND", true));
        canNotifyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row flips the stored flag, then copies it back into the switch.
                // Example: with no key stored the read gives true, so the first tap writes false
                // and unchecks the switch.
                if (preferences.getBoolean("NOTIFY", true)) {
                    preferences.edit().putBoolean("NOTIFY", false).apply();
                } else {
                    preferences.edit().putBoolean("NOTIFY", true).apply();
                }
                canNofity.setChecked(preferences.getBoolean("NOTIFY", true));
            }
        });
        notifySoundContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flip-and-sync as the row above, for the sound flag.
                if (preferences.getBoolean("NOTIFY_SOUND", true)) {
                    preferences.edit().putBoolean("NOTIFY_SOUND", false).apply();
                } else {
                    preferences.edit().putBoolean("NOTIFY_SOUND", true).apply();
                }
                notifySoundSwitch.setChecked(preferences.getBoolean("NOTIFY_SOUND", true));
            }
        });

    }

    /**
     * Sends plain text through a chooser, with the app name as subject. The text is a randomly
     * chosen line from share_text_array, a blank line, the store web link for this package, then a
     * trailing blank line.
     */
    private void shareFamily() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String[] stringArray = this.getResources().getStringArray(R.array.share_text_array);
        Random rand = new Random();
        // The index lies from 0 to length minus one, so with three entries it is 0, 1 or 2; an
        // empty array makes nextInt throw IllegalArgumentException.
        int randNum = rand.nextInt(stringArray.length);
        String sharableText = stringArray[randNum];
        String shareBody = sharableText + "\n\n" + getString(R.string.google_url) + getPackageName() + "\n\n";
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, "Choose Sharing Via..."));
    }

    public static Intent likeFB(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        } catch (ActivityNotFoundException e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePublisherPage/"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePublisherPage/"));
        }
    }

    /**
     * Opens a full-screen language dialog styled like the notification one. It shows each option
     * in its own font, highlights the stored language and sends taps on either option to
     * changeAppLanguage.
     */
    private void languageDialog() {
        // Reads "lang" through its own preferences lookup, not the field.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pattern);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(drawable);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
        dialog.setContentView(R.layout.dialog_language);
        dialog.show();
        // Not cancelable, so back and outside taps leave it open; only the close icon or a
        // language choice dismisses it.
        dialog.setCancelable(false);
        // Both fonts are loaded from assets each time the dialog opens.
        Typeface fontEng = Typeface.createFromAsset(getAssets(), "fonts/brandon-text-regular.ttf");
        Typeface fontHin = Typeface.createFromAsset(getAssets(), "fonts/NotoSansDevanagariUI-Regular.ttf");
        TextView englishText = dialog.findViewById(R.id.english);
        englishText.setTypeface(fontEng);
        TextView hindiText = dialog.findViewById(R.id.hindi);
        hindiText.setTypeface(fontHin);
        final String selectedlang = preferences.getString("lang", "en");
        ImageView cancelObj = dialog.findViewById(R.id.dialog_close);
        // These two checks leave the stored option in colorAccent and the other in stroke. With
        // "en" only the second runs and with "hi" only the first; with any other code both run,
        // the second wins, and English is highlighted.
        if (!selectedlang.equalsIgnoreCase("en")) {
            englishText.setBackgroundColor(this.getResources().getColor(R.color.stroke));
            hindiText.setBackgroundColor(this.getResources().getColor(R.color.colorAccent));
        }
        if (!selectedlang.equalsIgnoreCase("hi")) {
            hindiText.setBackgroundColor(this.getResources().getColor(R.color.stroke));
            englishText.setBackgroundColor(this.getResources().getColor(R.color.colorAccent));
        }

        englishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeAppLanguage(view);
            }
        });
        hindiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeAppLanguage(view);
            }
        });
        cancelObj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Stores the tapped view's tag as the new "lang" code, then restarts the app so activities
     * attach again with that locale. The view must carry a tag; without one, toString is called on
     * null and throws NullPointerException.
     */
    public void changeAppLanguage(View view) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Example: with "en" stored, a tap on the view tagged "hi" sets lang to 1, and tapping
        // "en" again sets 0. The save and restart below run either way.
        if (preferences.getString("lang", "en").equalsIgnoreCase(view.getTag().toString())) {
            lang = 0;
        } else {
            lang = 1;
        }
        preferences.edit().putString("lang", view.getTag().toString()).apply();
        dialog.dismiss();
        // This screen finishes, and the launch activity is started with FLAG_ACTIVITY_CLEAR_TOP,
        // which clears activities above an existing instance of it; new instances read the saved
        // code in attachBaseContext.
        finish();
        Intent mIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }
}
