/*
 * Drives the app's home screen. It applies the saved language to the resources before inflating
 * the layout. It then listens to the Firebase "dashboard" node, copying the first four children's
 * titles into the four menu labels and the fifth child's image list into a ViewPager slider. Taps
 * on the menu blocks open AllMudraActivity in one of three modes, or the about, timer, bookmark
 * and settings screens. Three full-screen dialogs (rate, language, exit) are built into one shared
 * dialog field. Choosing a language stores it in the default SharedPreferences, finishes this
 * screen and relaunches the app so onCreate applies it.
 */
package selvavio.yogamudras.dashboard;

import selvavio.yogamudras.R;
import selvavio.yogamudras.RootActivity;
import selvavio.yogamudras.adapter.ImageAdapter;
import selvavio.yogamudras.config.CommonFunctions;
import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.dto.AboutMudraItem;
import selvavio.yogamudras.mudralist.AllMudraActivity;
import selvavio.yogamudras.util.CustomFTextView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DashboardActivity extends RootActivity {
    /**
     * Default SharedPreferences, read in initcompnets for the lang key that decides which title
     * field fills the labels.
     */
    private SharedPreferences preferences;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    private ValueEventListener mValueListener;
    private Bitmap bitmap;
    /**
     * Holds the most recently built dialog. rateDialog, languageDialog and exitDialog each
     * overwrite it, and their close handlers and changeAppLanguage dismiss through it.
     */
    private Dialog dialog;
    /**
     * Static, so it is shared by every instance of this activity in the process. It is 0 when the
     * chosen language equals the stored one and 1 when it differs.
     */
    private static int lang;
    ImageAdapter imageAdapter;
    /**
     * Counts onResume calls since the rate dialog last showed; see onResume for the cycle.
     */
    private int rate_us = 0;

    @BindView(R.id.allmudras)
    TextView txtAllMudra;
    @BindView(R.id.bodyparts)
    TextView txtBodyPart;
    @BindView(R.id.benefits)
    TextView txtBenefit;
    @BindView(R.id.about_mudra)
    TextView txtAboutMudra;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_all_mudra)
    LinearLayout llAllMudra;
    @BindView(R.id.yoga_pager)
    ViewPager viewPager;

    /**
     * Rebuilt on every Firebase update. Position matters: indexes 0 to 3 feed the labels and index
     * 4 feeds the slider.
     */
    private List<AboutMudraItem> dashboardItems = new ArrayList<>();
    /**
     * Image strings from the fifth dashboard child. The same list object is cleared, refilled and
     * handed to each new ImageAdapter.
     */
    private List<String> dashboard_slider = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the inflated layout and the title below resolve
        // strings in the chosen locale.
        changeSystemLanguage();
        setContentView(R.layout.activity_dashboard);
        getSupportActionBar().setTitle(R.string.app_name);
        initcompnets();
    }

    /**
     * Resolves the lang lookups to one of en, hi or gu and pushes it into the Resources
     * configuration. If the first lookup gives en, English is used. If the second gives hi, Hindi
     * is used. Any other value, such as ta, falls through to gu.
     */
    private void changeSystemLanguage() {
        /**
         * Updating Default Language
         */
        String languageToLoad = CommonFunctions.getPreference(DashboardActivity.this, "lang", "en").equalsIgnoreCase("en") ? "en" : CommonFunctions.getPreference(DashboardActivity.this, "lang", "hi").equalsIgnoreCase("hi") ? "hi" : "gu";
        Locale locale = new Locale(languageToLoad);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration conf = getResources().getConfiguration();
        conf.locale = locale;
        // updateConfiguration changes the Resources object in place, so later getString and
        // inflation calls in this activity use the new locale.
        getResources().updateConfiguration(conf, dm);
    }

    /*
    Initializing Components
     */
    private void initcompnets() {
        try {
            // Binding fills the @BindView fields, which the Firebase callbacks below write into,
            // so it must come before the listener is added.
            ButterKnife.bind(this);
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Captured once, so a language change only reaches the listener through the relaunch
            // in changeAppLanguage. Values other than en and hi leave the four labels with their
            // layout text.
            final String lang = preferences.getString("lang", "en");

            //Getting content from Firebase
            mFirebaseInstance = FirebaseDatabase.getInstance();
            //Firebase table reference
            mFirebaseDatabase = mFirebaseInstance.getReference("dashboard");
            // The listener fires once with current data and again on every later change, until the
            // screen is destroyed. Each pass rebuilds the list from scratch.
            mValueListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (dashboardItems.size() > 0) {
                        dashboardItems.clear();
                    }
                    // i is the child's position. Because the list was emptied and items are added
                    // in order, dashboardItems.get(i) is the child just added.
                    int i = 0;

                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        dashboardItems.add(dataSnapshot.getValue(AboutMudraItem.class));
                        //Adding String values into fields
                        if (lang.equalsIgnoreCase("en")) {
                            if (i == 0) {
                                txtAllMudra.setText(dashboardItems.get(0).title_en);
                            } else if (i == 1) {
                                txtBodyPart.setText(dashboardItems.get(1).title_en);
                            } else if (i == 2) {
                                txtBenefit.setText(dashboardItems.get(2).title_en);
                            } else if (i == 3) {
                                txtAboutMudra.setText(dashboardItems.get(3).title_en);
                            }
                        } else if (lang.equalsIgnoreCase("hi")) {
                            if (i == 0) {
                                txtAllMudra.setText(dashboardItems.get(0).title_hi);
                            } else if (i == 1) {
                                txtBodyPart.setText(dashboardItems.get(1).title_hi);
                            } else if (i == 2) {
                                txtBenefit.setText(dashboardItems.get(2).title_hi);
                            } else if (i == 3) {
                                txtAboutMudra.setText(dashboardItems.get(3).title_hi);
                            }
                        }


                        //Adding Image Slider into ArrayList
                        if (i == 4) {
                            // Clearing here keeps a second update from appending its slides to the
                            // first update's list.
                            dashboard_slider.clear();
                            // Each image_slider entry becomes a string through slide.toString().
                            // With fewer than five children this block never runs, and the pager's
                            // adapter is left as it was.
                            for (int k = 0; k < dashboardItems.get(4).image_slider.size(); k++) {
                                dashboard_slider.add(dashboardItems.get(4).image_slider.get(k).slide.toString());
                            }
                            //Adding ArrayList into Adapter
                            imageAdapter = new ImageAdapter(DashboardActivity.this, dashboard_slider);
                            //Setting Adapter to ViewPager
                            viewPager.setAdapter(imageAdapter);
                        }
                        i++;
                    }
                    Log.d("dashboardItems", dashboardItems.size() + "");
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Runs when the read is refused or fails. The error text is only shown as a
                    // toast, and the labels keep whatever they last held.
                    Toast.makeText(DashboardActivity.this, databaseError.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            // Only failures during setup land here. The callbacks run after this method has
            // returned, so their exceptions are not caught by this block.
            Logger.debugE(ex.toString());
        }
    }

    @Override
    protected void onDestroy() {
        // The null check below matters because mFirebaseDatabase stays null when initcompnets
        // threw before getReference ran.
        super.onDestroy();
        // The listener would otherwise keep this closed screen and go on updating its views.
        if (mFirebaseDatabase != null) {
            mFirebaseDatabase.removeEventListener(mValueListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // rate_us starts at 0 and rises by one per resume, so the dialog first shows on the fifth
        // resume, when the value is 4. The branch then sets it to 1 and the increment below makes
        // it 2. After that the dialog shows on every third resume (2, 3, 4).
        if (rate_us > 3) {
            rate_us = 0;
            if (rate_us == 0) {
                rate_us = 1;
                rateDialog();
            }
        }
        rate_us++;
    }

    /**
     * Rate Dialog
     */
    private void rateDialog() {
        // Reassigns the shared dialog field. The later and close handlers read that field when
        // they are tapped.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Modifying Dialog Background
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_pattern);
        BitmapDrawable d = new BitmapDrawable(this.getResources(), bitmap);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(d);
        // MATCH_PARENT on both axes makes the dialog fill the screen, with the decoded pattern
        // bitmap as its background.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.show();
        // Views are looked up on the dialog, not the activity, because they live in dialog_rate.
        TextView dialog_desc = dialog.findViewById(R.id.dialog_desc);
        // spanStr strips the SPAN tags from the string resource and colours the text they
        // enclosed.
        dialog_desc.setText(spanStr(getResources().getString(R.string.dialog_rate_desc)));
        TextView rateNow = dialog.findViewById(R.id.ratenow);
        TextView laterRate = dialog.findViewById(R.id.later);
        ImageView close_dialog = dialog.findViewById(R.id.dialog_close);

        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme opens the store app's page for this package name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    // Thrown when no app handles market: links. The same package name is then
                    // appended to the google_url string and opened with ACTION_VIEW instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_url) + getApplicationContext().getPackageName())));
                }
            }
        });

        laterRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @OnClick(R.id.ll_all_mudra)
    public void allMudraClick() {
        // The select_item extra carries the mode string for AllMudraActivity. The three handlers
        // differ only in passing all_mudra, by_benefit or body_part.
        Intent mudraIntent = new Intent(this, AllMudraActivity.class);
        mudraIntent.putExtra("select_item", "all_mudra");
        startActivity(mudraIntent);
        Log.i("Mudra Activity : ---> ", "all_mudra");
    }

    @OnClick(R.id.ll_benefit)
    public void benefitMudraClick() {
        Intent mudraIntent = new Intent(this, AllMudraActivity.class);
        mudraIntent.putExtra("select_item", "by_benefit");
        startActivity(mudraIntent);
        Log.i("Mudra Activity : ---> ", "by_benefit");
    }

    @OnClick(R.id.ll_body_part)
    public void bodypartClick() {
        Intent mudraIntent = new Intent(this, AllMudraActivity.class);
        mudraIntent.putExtra("select_item", "body_part");
        startActivity(mudraIntent);
        Log.i("Mudra Activity : ---> ", "body_part");
    }

    @OnClick(R.id.ll_about)
    public void aboutClick() {
        // Request code 0 is shared by every screen this activity starts for a result.
        startActivityForResult(new Intent(this, AboutMudraActivity.class), 0);
    }

    /**
     * Create Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Menu Actions Perform Code
        int id = item.getItemId();
        // Each handled item returns true to mark the selection consumed; any other id goes to the
        // superclass.
        if (id == R.id.action_bookmark) {
            startActivityForResult(new Intent(this, BookmarkActivity.class), 0);
            return true;
        } else if (id == R.id.action_lang) {
            languageDialog();
            return true;
        } else if (id == R.id.action_setting) {
            startActivityForResult(new Intent(this, SettingActivity.class), 0);
            return true;
        }

        //Default Case
        return super.onOptionsItemSelected(item);
    }

    /**
     * Changing Application Language
     */
    public void changeAppLanguage(View view) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        String langFlag = pref.getString("lang", "en");
        // The clicked view's tag holds the language code, such as hi. lang becomes 0 when that
        // code matches the stored one and 1 when it is a real change.
        if (langFlag.equalsIgnoreCase(view.getTag().toString())) {
            lang = 0;
        } else {
            lang = 1;
        }
        // apply writes to disk asynchronously but updates the in-memory preferences at once.
        pref.edit().putString("lang", view.getTag().toString()).apply();
        // When reached from the language buttons, the shared field still holds the language
        // dialog, so that dialog is the one closed.
        dialog.dismiss();

        /*
        After changing Language exit and restart application
         */
        this.finish();
        // Finishing and relaunching through the launcher intent with CLEAR_TOP recreates the
        // dashboard, so onCreate reapplies the language before inflating.
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Language Dialog
     */
    @SuppressLint("ResourceAsColor")
    private void languageDialog() {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Modifying Dialog Background
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_pattern);
        BitmapDrawable d = new BitmapDrawable(this.getResources(), bitmap);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(d);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
        dialog.setContentView(R.layout.dialog_language);
        dialog.show();
        // Not cancelable, so back presses and outside taps are ignored. Only the close icon or a
        // language choice ends the dialog.
        dialog.setCancelable(false);

        //Initializing views and setting Typefaces
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/brandon-text-regular.ttf");
        Typeface typeFaceHindi = Typeface.createFromAsset(getAssets(), "fonts/NotoSansDevanagariUI-Regular.ttf");
        final TextView english = dialog.findViewById(R.id.english);
        english.setTypeface(typeFace);
        final TextView hindi = dialog.findViewById(R.id.hindi);
        hindi.setTypeface(typeFaceHindi);
        final String langFlag = pref.getString("lang", "en");
        final ImageView dialogClose = dialog.findViewById(R.id.dialog_close);

        // Together these two checks give the current language the accent colour. en accents
        // English and hi accents Hindi. Any other value runs both blocks, the second wins, and
        // English is accented.
        if (!langFlag.equalsIgnoreCase("en")) {
            english.setBackgroundColor(getResources().getColor(R.color.stroke));
            hindi.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }
        if (!langFlag.equalsIgnoreCase("hi")) {

            hindi.setBackgroundColor(getResources().getColor(R.color.stroke));
            english.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }

        //Language Change on Item Clicks
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both language views call changeAppLanguage; the tag on the clicked view decides
                // the language.
                changeAppLanguage(v);
            }
        });

        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAppLanguage(v);
            }
        });

        /*
        Dialog Close Button Click
         */
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Exit Dialog
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, still reaches the superclass after the exit dialog is built.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Exit Dialog
     */
    private void exitDialog() {
        PreferenceManager.getDefaultSharedPreferences(this);
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Modifying Dialog Background
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_pattern);
        BitmapDrawable d = new BitmapDrawable(this.getResources(), bitmap);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(d);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
        dialog.setContentView(R.layout.dialog_app_exit);
        dialog.show();
        dialog.setCancelable(false);

        // nextInt needs a positive bound, so an empty exit_message array would throw
        // IllegalArgumentException here. Otherwise one message is picked at random and the fixed
        // exit text follows on a new line.
        String[] exit_message = getResources().getStringArray(R.array.exit_message);
        CustomFTextView description = dialog.findViewById(R.id.dialog_desc);
        Random rand = new Random();
        description.setText(exit_message[rand.nextInt(exit_message.length)] + "\n" + getResources().getString(R.string.dialog_app_exit_desc));

        CustomFTextView yes = dialog.findViewById(R.id.yes);
        CustomFTextView no = dialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                dialog.dismiss();
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Color change on Span Text
     */
    public Spannable spanStr(String text) {
        // Each index is taken after the earlier tags are removed, so it points into the final
        // text. This requires the tags in the order SPAN1 open, SPAN1 close, SPAN2 open, SPAN2
        // close. For a<SPAN1>bc</SPAN1>d: k is 1, removal gives abc</SPAN1>d, l is 3, and the span
        // from 1 to 3 covers bc.
        int k = text.indexOf("<SPAN1>");
        // replace removes every copy of a tag, but only the first pair of each kind gets a colour.
        text = text.replace("<SPAN1>", "");
        int l = text.indexOf("</SPAN1>");
        text = text.replace("</SPAN1>", "");
        int m = text.indexOf("<SPAN2>");
        text = text.replace("<SPAN2>", "");
        int n = text.indexOf("</SPAN2>");
        text = text.replace("</SPAN2>", "");

        Spannable spannable = new SpannableString(text);

        // A pair with either tag missing gets no span. SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour
        // from spreading to text inserted at the span's edges.
        if (k != -1 && l != -1) {
            spannable.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)),
                    k, l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (m != -1 && n != -1) {
            spannable.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)),
                    m, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    @OnClick(R.id.float_action_button)
    public void practiceClick() {
        Intent timerIntent = new Intent(this, TimePickerActivity.class);
        timerIntent.putExtra("pageType", "");
        startActivityForResult(timerIntent, 0);
    }
}
