/*
 * Butter Knife view binding for TimePickerActivity: the constructor looks up nineteen views by id
 * under a root view and writes each into a field of the activity, and unbind sets those same
 * fields back to null. Lookups run at once in the constructor, so the activity's layout must
 * already be in place when it is built. Each binding object can be unbound only once.
 */
package selvavio.yogamudras.dashboard;

import selvavio.yogamudras.R;
import selvavio.yogamudras.util.CustomFTextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class TimePickerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private TimePickerActivity target;

  @UiThread
  public TimePickerActivity_ViewBinding(TimePickerActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimePickerActivity_ViewBinding(TimePickerActivity target, View source) {
    // Kept so unbind can reach the same activity whose fields were set here.
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field in its quoted text when the
    // id is absent or the view is of another class, so a layout change that drops or retypes one
    // of these views fails here rather than later.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backImg'", AppCompatImageView.class);
    target.txtRecommendTim = Utils.findRequiredViewAsType(source, R.id.recommend_time_text, "field 'txtRecommendTim'", CustomFTextView.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circularProgressBar'", CircularProgressBar.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_time, "field 'seekBar'", SeekBar.class);
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.count_down_time, "field 'txtCountDown'", CustomFTextView.class);
    target.txtReset = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'txtReset'", CustomFTextView.class);
    // The eight sound views are bound to ids sound_one through sound_eight, one field per id, in
    // this order.
    target.txtOm = Utils.findRequiredViewAsType(source, R.id.sound_one, "field 'txtOm'", CustomFTextView.class);
    target.txtBell = Utils.findRequiredViewAsType(source, R.id.sound_two, "field 'txtBell'", CustomFTextView.class);
    target.txtWave = Utils.findRequiredViewAsType(source, R.id.sound_three, "field 'txtWave'", CustomFTextView.class);
    target.txtFire = Utils.findRequiredViewAsType(source, R.id.sound_four, "field 'txtFire'", CustomFTextView.class);
    target.txtRain = Utils.findRequiredViewAsType(source, R.id.sound_five, "field 'txtRain'", CustomFTextView.class);
    target.txtRiver = Utils.findRequiredViewAsType(source, R.id.sound_six, "field 'txtRiver'", CustomFTextView.class);
    target.txtWind = Utils.findRequiredViewAsType(source, R.id.sound_seven, "field 'txtWind'", CustomFTextView.class);
    target.txtBird = Utils.findRequiredViewAsType(source, R.id.sound_eight, "field 'txtBird'", CustomFTextView.class);
    target.rvStepValue = Utils.findRequiredViewAsType(source, R.id.steps_value_container, "field 'rvStepValue'", RelativeLayout.class);
    target.playImg = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'playImg'", AppCompatImageView.class);
    target.frameTooltip = Utils.findRequiredViewAsType(source, R.id.tooltip_container, "field 'frameTooltip'", FrameLayout.class);
    target.frameCircle = Utils.findRequiredViewAsType(source, R.id.circle_container, "field 'frameCircle'", FrameLayout.class);
    target.swithcSong = Utils.findRequiredViewAsType(source, R.id.song_switch, "field 'swithcSong'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerActivity target = this.target;
    // Calling unbind a second time reaches this line with a null target and fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above holds even if a later line were to fail.
    this.target = null;

    // Dropping each view reference means the activity no longer keeps its views alive after
    // teardown; any use of these fields after unbind sees null.
    target.backImg = null;
    target.txtRecommendTim = null;
    target.circularProgressBar = null;
    target.seekBar = null;
    target.txtCountDown = null;
    target.txtReset = null;
    target.txtOm = null;
    target.txtBell = null;
    target.txtWave = null;
    target.txtFire = null;
    target.txtRain = null;
    target.txtRiver = null;
    target.txtWind = null;
    target.txtBird = null;
    target.rvStepValue = null;
    target.playImg = null;
    target.frameTooltip = null;
    target.frameCircle = null;
    target.swithcSong = null;
  }
}
