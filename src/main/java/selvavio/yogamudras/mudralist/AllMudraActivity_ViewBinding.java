/*
 * Binds AllMudraActivity's views by id and connects the practice button to practiceClick, then
 * undoes all of it in unbind. The constructor finds each view under the given root and writes it
 * straight into the activity's package-visible fields. unbind clears those fields and removes the
 * click listener, and it may be called only once.
 */
package selvavio.yogamudras.mudralist;

import selvavio.yogamudras.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class AllMudraActivity_ViewBinding implements Unbinder {
   private AllMudraActivity target;

   /**
    * The button view is kept so unbind can remove the listener from that same view.
    */
   private View view2131296412;

   @UiThread
   public AllMudraActivity_ViewBinding(AllMudraActivity target) {
      // Uses the window's decor view as the root, so the activity's content view must already be
      // set.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public AllMudraActivity_ViewBinding(final AllMudraActivity target, View source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing or the view has the wrong type, so
      // binding fails at once instead of leaving a null field.
      target.adviewtop = Utils.findRequiredViewAsType(source, R.id.adviewtop, "field 'adviewtop'", AdView.class);
      target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.mudra_recylerview, "field 'listRecyclerView'", RecyclerView.class);
      target.catRecyclerView = Utils.findRequiredViewAsType(source, R.id.mudra_cat_recylerview, "field 'catRecyclerView'", RecyclerView.class);
      target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_mudra, "field 'sliderLayout'", LinearLayout.class);
      target.recodNull = Utils.findRequiredViewAsType(source, R.id.no_recrd_found, "field 'recodNull'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.float_action_button, "field 'fabPractice' and method 'practiceClick'");
      target.fabPractice = Utils.castView(view, R.id.float_action_button, "field 'fabPractice'", FloatingActionButton.class);
      view2131296412 = view;
      // The debouncing listener ignores quick repeat clicks, so a double tap starts the timer only
      // once.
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
      AllMudraActivity target = this.target;
      // A second call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.adviewtop = null;
      target.listRecyclerView = null;
      target.catRecyclerView = null;
      target.sliderLayout = null;
      target.recodNull = null;
      target.fabPractice = null;

      view2131296412.setOnClickListener(null);
      view2131296412 = null;
   }
}
