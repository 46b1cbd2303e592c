/*
 * Shows a practice timer screen. A play button toggles between play and pause icons, a reset
 * button warns while running, and a seek bar is labelled every ten minutes from 5 to 45. Setup in
 * initcompnets reads the "pageType" extra and, for mudra content, "practice_time"; it also loads
 * the workout sound switch from preferences and places the bar through seekProgress. The play
 * image's Integer tag holds the running state that both click branches read. attachBaseContext
 * applies the stored "lang" locale before creation.
 */
package selvavio.yogamudras.dashboard;

import selvavio.yogamudras.R;
import selvavio.yogamudras.RootActivity;
import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.customseekbar.SeekbarWithIntervals;
import selvavio.yogamudras.util.ContextWrap;
import selvavio.yogamudras.util.CustomFTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimePickerActivity extends RootActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.play_btn)
    AppCompatImageView playImg;
    @BindView(R.id.reset_btn)
    CustomFTextView txtReset;
    @BindView(R.id.background_image)
    AppCompatImageView backImg;
    @BindView(R.id.seek_time)
    SeekBar seekBar;
    @BindView(R.id.song_switch)
    SwitchCompat swithcSong;
    @BindView(R.id.recommend_time_text)
    CustomFTextView txtRecommendTim;
    @BindView(R.id.circle)
    CircularProgressBar circularProgressBar;
    @BindView(R.id.sound_one)
    CustomFTextView txtOm;
    @BindView(R.id.sound_two)
    CustomFTextView txtBell;
    @BindView(R.id.sound_three)
    CustomFTextView txtWave;
    @BindView(R.id.sound_four)
    CustomFTextView txtFire;
    @BindView(R.id.sound_five)
    CustomFTextView txtRain;
    @BindView(R.id.sound_six)
    CustomFTextView txtRiver;
    @BindView(R.id.sound_seven)
    CustomFTextView txtWind;
    @BindView(R.id.sound_eight)
    CustomFTextView txtBird;
    @BindView(R.id.count_down_time)
    CustomFTextView txtCountDown;
    @BindView(R.id.circle_container)
    FrameLayout frameCircle;
    @BindView(R.id.tooltip_container)
    FrameLayout frameTooltip;
    @BindView(R.id.steps_value_container)
    RelativeLayout rvStepValue;

    private SharedPreferences preferences;
    /**
     * Read from the "cId" extra, 0 when absent.
     */
    private int contentId;
    /**
     * Page kind from the "pageType" extra, compared in recomodeddTime.
     */
    private String pageTyp;
    private String initial_song = "";
    private String initializeAction = "INITIALIZE";
    private String startAction = "START";
    private String pauseAction = "PAUSE";
    private String songPlayAction = "SONG_PLAY";
    private String songPauseAction = "SONG_PAUSE";
    private String songResumeAction = "SONG_RESUME";
    private String songStopAction = "SONG_STOP";
    private String playAlertSoundAction = "PLAY_ALERT_SOUND";
    private boolean ISPLAY = false;

    /**
     * Workout sound flag, true when the preference is absent; it sets the song switch at startup.
     */
    private boolean ISWORKSOUND=false;

    /**
     * Filled lazily by getSeekbarWithIntervals.
     */
    private SeekbarWithIntervals seekbarWithIntervals = null;
    private List<String> intervals;
    /**
     * Starting minutes, set by recomodeddTime and converted by seekProgress into a bar position.
     */
    private int progres;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initcompnets();
    }

    @SuppressLint("ResourceAsColor")
    private void initcompnets() {
        try {
            ButterKnife.bind(this);
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            ISWORKSOUND=preferences.getBoolean("WORKOUT_SOUND_ENABLE", true);
            contentId = getIntent().getIntExtra("cId",0);
            pageTyp = getIntent().getStringExtra("pageType");
            // Needs pageTyp; if the extra is absent, equalsIgnoreCase is called on null and
            // throws, and the catch below skips the rest of the setup.
            recomodeddTime();
            swithcSong.setChecked(ISWORKSOUND);
            // Starts in the stopped state; onClick compares this tag with the Integer values 0 and
            // 1.
            playImg.setTag(0);
            // Max 80 fits seekProgress, which maps 5 minutes to 0 and 45 to (45 - 5) * 2 = 80; set
            // before the progress so the position lies within range.
            seekBar.setMax(80);
            seekBar.setProgress(seekProgress(progres));
            playImg.setOnClickListener(this);
            txtReset.setOnClickListener(this);
            // The five labels span the bar's range, one every 20 units, which is 10 minutes.
            List<String> intervals = getIntervals();
            getSeekbarWithIntervals().setIntervals(intervals);
        } catch (Throwable e) {
            Logger.debugE(e.toString());
        }
    }

    /**
     * Sets the action bar title and the starting minutes. For "Content" (a mudra page) the
     * recommended time shown is the "practice_time" extra. Whatever the branch does, progres
     * always ends at 5, so the bar starts at step 0.
     */
    public void recomodeddTime() {
         if (pageTyp.equalsIgnoreCase("Content")) {
             txtRecommendTim.setVisibility(View.VISIBLE);
             // The extra is a String that must parse as an integer, or NumberFormatException
             // reaches the caller's catch. The label is built from it here, so it keeps this value
             // after progres is reset below.
             progres = Integer.parseInt(getIntent().getStringExtra("practice_time"));
             getSupportActionBar().setTitle(R.string.quick_practice);
             txtRecommendTim.setText(getString(R.string.workout_recommended_time_text) + " " + progres + " " + getResources().getString(R.string.minutes));
         }
        getSupportActionBar().setTitle(R.string.quick_practice);
        progres=5;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so preferences come from the incoming context rather than the
        // field.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(newBase);
        String language = preferences.getString("lang", "en");
        super.attachBaseContext(ContextWrap.localFX(newBase, new Locale(language)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_btn:
                // Tag 0 means stopped and tag 1 means running. An Integer tag is set, so equals(0)
                // compares boxed ints. Reset stays enabled while running, so that it can warn.
                if (playImg.getTag().equals(0)) {
                    playImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause));
                    playImg.setTag(1);
                } else {
                    playImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play));
                    playImg.setTag(0);
                }
                break;
            // Reset changes no state; its only effect is the warning after the switch.
            case R.id.reset_btn:

                break;
            // Other ids return early, so only the two buttons reach the check below.
            default:
                return;
        }

        // Reset warns while the timer is running
        if (view.getId() == R.id.reset_btn && playImg.getTag().equals(1)) {
            Toast.makeText(this, getResources().getString(R.string.reset_alert), Toast.LENGTH_SHORT).show();
        }
    }

    public List<String> getIntervals() {
        // Double-brace initialisation: an anonymous ArrayList subclass fills itself with five
        // labels, and each call returns a new list.
        return new ArrayList<String>() {{
            add("5 " + getString(R.string.minutes_en));
            add("15 " + getString(R.string.minutes_en));
            add("25 " + getString(R.string.minutes_en));
            add("35 " + getString(R.string.minutes_en));
            add("45 " + getString(R.string.minutes_en));
        }};
    }

    public SeekbarWithIntervals getSeekbarWithIntervals() {
        // Looked up on first use and cached. If the id is not in the layout, the null result is
        // not kept, so later calls search again.
        if (this.seekbarWithIntervals == null) {
            this.seekbarWithIntervals = findViewById(R.id.seekbarWithIntervals);
        }
        return this.seekbarWithIntervals;
    }

    /**
     * Converts minutes to a bar position at two units per minute, offset so 5 minutes is 0.
     * Example: 25 gives (25 - 5) * 2 = 40. Zero maps to 0, while other values below 5 give
     * negatives.
     */
    private int seekProgress(int minutes) {
        if (minutes == 0) {
            return 0;
        } else {
            return (minutes - 5) * 2;
        }
    }

    /**
     * These callbacks do nothing, so moving the bar changes no field of this class.
     */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar bar) {}

    @Override
    public void onStopTrackingTouch(SeekBar bar) {}
}
