/*
 * Lets the user choose the app language, then moves on to the user-details screen. Tapping a
 * language option copies the language code from the clicked view's tag into strDefault and
 * recolors the two options. Done writes that code to the default SharedPreferences under "lang",
 * clears "first_time_lang_selection" and starts UserDetailsActivity. The choice takes effect only
 * in contexts attached later, because attachBaseContext builds its Locale from the stored "lang"
 * value.
 */
package selvavio.yogamudras;

import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.util.ContextWrap;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

public class LanguageActivity extends RootActivity {

    @BindView(R.id.language_note_desc)
    TextView txtLangNoteDesc;

    @BindView(R.id.english)
    TextView txtEnglish;

    @BindView(R.id.hindi)
    TextView txtHindi;

    @BindView(R.id.done)
    TextView txtDone;

    SharedPreferences preferences;

    /**
     * Language code that Done saves. It stays "en" until an option is tapped, so pressing Done
     * without a choice stores English.
     */
    String strDefault = "en";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        getSupportActionBar().hide();

        initcompnets();
    }

    private void initcompnets() {

        try {

            ButterKnife.bind(this);
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            txtEnglish.setOnClickListener(new EnglishClick(this));
            txtHindi.setOnClickListener(new HindiClick(this));
            txtLangNoteDesc.setText(spanLang(getString(R.string.language_note_desc)));
            txtDone.setOnClickListener(new DoneClick(this));

        } catch (Exception ex) {
            // Any exception from binding or setup is only logged. The activity stays open with
            // whatever had been wired before the failure.
            Logger.debugE(ex.toString());
        }

    }

    // Replaces the text between the <SPAN1> markers with the language icon
    public Spannable spanLang(String source) {
        // Marker positions are measured in the text as it will finally read. For "Tap
        // <SPAN1>x</SPAN1> now", start is 4. The text then becomes "Tap x</SPAN1> now", so end is
        // 5. The final text "Tap x now" gets the icon over [4, 5). If either marker is missing,
        // the text comes back with the markers stripped and no image.
        int start = source.indexOf("<SPAN1>");
        source = source.replace("<SPAN1>", "");
        int end = source.indexOf("</SPAN1>");
        Spannable spannable = new SpannableString(source.replace("</SPAN1>", ""));

        if (start != -1 && end != -1) {
            Drawable image = getResources().getDrawable(R.drawable.ic_language);
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            spannable.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Stores the clicked view's tag as the pending language and highlights the matching option. A
     * tag other than "en" or "hi" (case ignored) is still stored but leaves both backgrounds
     * unchanged.
     */
    private void changeAppLanguage(View object) {

        strDefault = object.getTag().toString();

        if (strDefault.equalsIgnoreCase("en")) {
            txtEnglish.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            txtHindi.setBackgroundColor(getResources().getColor(R.color.stroke));
        } else if (strDefault.equalsIgnoreCase("hi")) {
            txtEnglish.setBackgroundColor(getResources().getColor(R.color.stroke));
            txtHindi.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

    }


    /**
     * Both language listeners delegate to changeAppLanguage with the clicked view. The language
     * therefore comes from that view's tag, not from which listener class is attached.
     */
    class EnglishClick implements View.OnClickListener {
        final LanguageActivity langActivity;

        EnglishClick(LanguageActivity langActivity) {
            this.langActivity = langActivity;
        }

        @Override
        public void onClick(View v) {
            langActivity.changeAppLanguage(v);
        }
    }

    class HindiClick implements View.OnClickListener {
        final LanguageActivity langActivity;

        HindiClick(LanguageActivity langActivity) {
            this.langActivity = langActivity;
        }

        @Override
        public void onClick(View v) {
            langActivity.changeAppLanguage(v);
        }
    }

    class DoneClick implements View.OnClickListener {
        final LanguageActivity langActivity;

        DoneClick(LanguageActivity langActivity) {
            this.langActivity = langActivity;
        }

        @Override
        public void onClick(View v) {

            // The language and the flag that makes SplashActivity route here are written in two
            // separate asynchronous commits. From then on, launch routing skips this screen.
            langActivity.preferences.edit().putString("lang", langActivity.strDefault).apply();
            langActivity.preferences.edit().putBoolean("first_time_lang_selection", false).apply();

            Intent intent = new Intent(langActivity, UserDetailsActivity.class);
            langActivity.startActivity(intent);
            langActivity.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(newBase);
        Locale locale = new Locale(preferences.getString("lang", "en"));

        super.attachBaseContext(ContextWrap.localFX(newBase, locale));


    }
}
