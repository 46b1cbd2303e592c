/*
 * Connects the settings screen's ten view fields to their layout views and later clears them. The
 * one-argument constructor searches from the activity's window decor view. unbind sets every field
 * to null and allows only one call.
 */
package selvavio.yogamudras.dashboard;

import selvavio.yogamudras.R;
import selvavio.yogamudras.util.CustomFTextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the window's top view, so lookups cover the whole content from
    // setContentView, which must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup casts the view with the given id to the field's type. The quoted field name goes
    // into the error raised when the id is missing or the view has another type.
    target.langLayout = Utils.findRequiredViewAsType(source, R.id.language_settings, "field 'langLayout'", LinearLayout.class);
    target.notifyLayout = Utils.findRequiredViewAsType(source, R.id.notification_settings, "field 'notifyLayout'", LinearLayout.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_preference, "field 'userLayout'", LinearLayout.class);
    target.rateLayout = Utils.findRequiredViewAsType(source, R.id.rate_settings, "field 'rateLayout'", LinearLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_settings, "field 'shareLayout'", LinearLayout.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_settings, "field 'likeLayout'", LinearLayout.class);
    target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.privacy_settings, "field 'privacyLayout'", LinearLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.about_adsum, "field 'aboutLayout'", LinearLayout.class);
    target.moreAppLayout = Utils.findRequiredViewAsType(source, R.id.more_apps, "field 'moreAppLayout'", LinearLayout.class);
    target.selectedLang = Utils.findRequiredViewAsType(source, R.id.current_selected_language, "field 'selectedLang'", CustomFTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langLayout = null;
    target.notifyLayout = null;
    target.userLayout = null;
    target.rateLayout = null;
    target.shareLayout = null;
    target.likeLayout = null;
    target.privacyLayout = null;
    target.aboutLayout = null;
    target.moreAppLayout = null;
    target.selectedLang = null;
  }
}
