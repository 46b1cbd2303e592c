/*
 * Connects MudraDetailActivity's annotated fields and its click handler to views in a layout. The
 * constructor looks up each required view by ID and wires the floating button to practiceClick,
 * and unbind releases them. The one-argument constructor searches the activity's decor view, so it
 * must run after the content view is set.
 */
package selvavio.yogamudras.mudralist;

import selvavio.yogamudras.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MudraDetailActivity_ViewBinding implements Unbinder {
  private MudraDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the floating button.
   */
  private View view2131296412;

  @UiThread
  public MudraDetailActivity_ViewBinding(MudraDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MudraDetailActivity_ViewBinding(final MudraDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type, and names
    // the field in its message.
    target.imgBookmark = Utils.findRequiredViewAsType(source, R.id.bookmark_img,
        "field 'imgBookmark'", ImageView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.view_container,
        "field 'layoutContainer'", LinearLayout.class);
    target.sliderPager = Utils.findRequiredViewAsType(source, R.id.mudra_slider,
        "field 'sliderPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.float_action_button,
        "method 'practiceClick'");
    view2131296412 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // opens the timer screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.practiceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MudraDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBookmark = null;
    target.layoutContainer = null;
    target.sliderPager = null;

    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
