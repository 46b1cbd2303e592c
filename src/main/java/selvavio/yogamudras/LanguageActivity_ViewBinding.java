/*
 * Binds LanguageActivity's four text views to their layout ids and clears them again on unbind.
 */
package selvavio.yogamudras;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and be a TextView. The quoted field name identifies
    // the field in the error raised otherwise.
    target.txtLangNoteDesc = Utils.findRequiredViewAsType(source, R.id.language_note_desc, "field 'txtLangNoteDesc'", TextView.class);
    target.txtEnglish = Utils.findRequiredViewAsType(source, R.id.english, "field 'txtEnglish'", TextView.class);
    target.txtHindi = Utils.findRequiredViewAsType(source, R.id.hindi, "field 'txtHindi'", TextView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.done, "field 'txtDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLangNoteDesc = null;
    target.txtEnglish = null;
    target.txtHindi = null;
    target.txtDone = null;
  }
}
