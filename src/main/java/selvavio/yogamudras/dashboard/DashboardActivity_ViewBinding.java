/*
 * Connects DashboardActivity's annotated fields and click methods to views found under a root
 * view; the one-argument constructor uses the activity's window decor view as that root. Each
 * lookup throws when its id is absent, naming the field or method in the message. unbind reverses
 * the wiring, clearing the fields and listeners so detached views no longer call the activity.
 */
package selvavio.yogamudras.dashboard;

import selvavio.yogamudras.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private DashboardActivity target;

  /**
   * Views that carry click listeners are kept so unbind can remove those listeners.
   */
  private View aboutClickView;

  private View allMudraClickView;

  private View benefitClickView;

  private View bodypartClickView;

  private View practiceClickView;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // The decor view is the window's root, so lookups search all of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, naming
    // the field in the message.
    target.txtAllMudra = Utils.findRequiredViewAsType(source, R.id.allmudras, "field 'txtAllMudra'", TextView.class);
    target.txtBodyPart = Utils.findRequiredViewAsType(source, R.id.bodyparts, "field 'txtBodyPart'", TextView.class);
    target.txtBenefit = Utils.findRequiredViewAsType(source, R.id.benefits, "field 'txtBenefit'", TextView.class);
    target.txtAboutMudra = Utils.findRequiredViewAsType(source, R.id.about_mudra, "field 'txtAboutMudra'", TextView.class);
    // ll_about is both a bound field and a click source, so it is found once, cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'aboutClick'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    aboutClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the current one has been
    // handled on the main thread, so a double tap does not start the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_mudra, "field 'llAllMudra' and method 'allMudraClick'");
    target.llAllMudra = Utils.castView(view, R.id.ll_all_mudra, "field 'llAllMudra'", LinearLayout.class);
    allMudraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allMudraClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.yoga_pager, "field 'viewPager'", ViewPager.class);
    // ll_benefit and ll_body_part have a click method but no field, so they are looked up without
    // a cast.
    view = Utils.findRequiredView(source, R.id.ll_benefit, "method 'benefitMudraClick'");
    benefitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.benefitMudraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_part, "method 'bodypartClick'");
    bodypartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bodypartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.float_action_button, "method 'practiceClick'");
    practiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.practiceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // Because target is cleared right after this check, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAllMudra = null;
    target.txtBodyPart = null;
    target.txtBenefit = null;
    target.txtAboutMudra = null;
    target.llAbout = null;
    target.llAllMudra = null;
    target.viewPager = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    allMudraClickView.setOnClickListener(null);
    allMudraClickView = null;
    benefitClickView.setOnClickListener(null);
    benefitClickView = null;
    bodypartClickView.setOnClickListener(null);
    bodypartClickView = null;
    practiceClickView.setOnClickListener(null);
    practiceClickView = null;
  }
}
