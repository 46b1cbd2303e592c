/*
 * Binds UserDetailsActivity's sixteen CustomFTextView fields to their layout ids and releases them
 * on unbind. The one-argument constructor looks the views up under the activity window's decor
 * view; the two-argument one takes any root view. unbind can run only once per binding and sets
 * every field back to null.
 */
package selvavio.yogamudras;

import selvavio.yogamudras.util.CustomFTextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  @UiThread
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    // Delegates with the decor view as root, so lookups only succeed once setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and be a CustomFTextView. The quoted field name
    // identifies the field in the error raised otherwise, so a layout missing any of these ids
    // fails at bind time.
    target.txtSkip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'txtSkip'", CustomFTextView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.done, "field 'txtDone'", CustomFTextView.class);
    // The age, gender and profession ids bound here are the same ones UserDetailsActivity.onClick
    // switches on.
    target.txtAgeOne = Utils.findRequiredViewAsType(source, R.id.age_set_one, "field 'txtAgeOne'", CustomFTextView.class);
    target.txtAgeTwo = Utils.findRequiredViewAsType(source, R.id.age_set_two, "field 'txtAgeTwo'", CustomFTextView.class);
    target.txtAgeThree = Utils.findRequiredViewAsType(source, R.id.age_set_three, "field 'txtAgeThree'", CustomFTextView.class);
    target.txtAgeFour = Utils.findRequiredViewAsType(source, R.id.age_set_four, "field 'txtAgeFour'", CustomFTextView.class);
    target.txtAgeFive = Utils.findRequiredViewAsType(source, R.id.age_set_five, "field 'txtAgeFive'", CustomFTextView.class);
    target.txtAgeSix = Utils.findRequiredViewAsType(source, R.id.age_set_six, "field 'txtAgeSix'", CustomFTextView.class);
    target.txtMale = Utils.findRequiredViewAsType(source, R.id.male, "field 'txtMale'", CustomFTextView.class);
    target.txtFemale = Utils.findRequiredViewAsType(source, R.id.female, "field 'txtFemale'", CustomFTextView.class);
    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.student, "field 'txtStudent'", CustomFTextView.class);
    target.txtWorking = Utils.findRequiredViewAsType(source, R.id.working, "field 'txtWorking'", CustomFTextView.class);
    target.txtBusiness = Utils.findRequiredViewAsType(source, R.id.business, "field 'txtBusiness'", CustomFTextView.class);
    target.txtRetired = Utils.findRequiredViewAsType(source, R.id.retired, "field 'txtRetired'", CustomFTextView.class);
    target.txtHomemake = Utils.findRequiredViewAsType(source, R.id.homemaker, "field 'txtHomemake'", CustomFTextView.class);
    target.txtOthers = Utils.findRequiredViewAsType(source, R.id.others, "field 'txtOthers'", CustomFTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.txtSkip = null;
    target.txtDone = null;
    target.txtAgeOne = null;
    target.txtAgeTwo = null;
    target.txtAgeThree = null;
    target.txtAgeFour = null;
    target.txtAgeFive = null;
    target.txtAgeSix = null;
    target.txtMale = null;
    target.txtFemale = null;
    target.txtStudent = null;
    target.txtWorking = null;
    target.txtBusiness = null;
    target.txtRetired = null;
    target.txtHomemake = null;
    target.txtOthers = null;
  }
}
