/*
 * ButterKnife binding for AboutMudraActivity that looks up view_container in the window's decor
 * view, or in a given view, and stores it in layoutContainer. unbind clears the field and the
 * target.
 */
package selvavio.yogamudras.dashboard;

import selvavio.yogamudras.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AboutMudraActivity_ViewBinding implements Unbinder {
    private AboutMudraActivity target;

    @UiThread
    public AboutMudraActivity_ViewBinding(AboutMudraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutMudraActivity_ViewBinding(AboutMudraActivity target, View source) {
        this.target = target;

        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'layoutContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutMudraActivity target = this.target;
        // A second unbind throws, because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContainer = null;
    }
}
