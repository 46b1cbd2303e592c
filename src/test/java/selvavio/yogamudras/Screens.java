/*
 * Test helpers on top of Robolectric that open activities through their whole start-up, run the
 * work posted to the main looper, follow the intents that screens start and collect the texts a
 * screen shows. open and click idle the main looper before returning, so callers see content that
 * arrives through posted callbacks. The intent queue read by openNext and nextScreen is shared per
 * activity.
 */
package selvavio.yogamudras;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: open screens as the app starts them and read what they show. */
final class Screens {

    /**
     * setup() takes the activity through create, start, resume and visible, and idle() then runs
     * what those steps posted to the main looper, so views filled by posted callbacks are in place
     * when this returns.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** Opens the activity that the given one started last, with the intent it built. */
    static Activity openNext(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the queue, so calling nextScreen first makes
        // this see the following intent, or null and then throw.
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when the activity has started nothing since the queue was last read.
        return next == null ? null : next.getComponent().getClassName();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static int color(View view) {
        // Holds only for views whose background is a plain ColorDrawable; any other background
        // throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    static void click(Activity activity, int id) {
        // Idling after the click lets handlers that post their work finish before the caller
        // checks the result.
        activity.findViewById(id).performClick();
        idle();
    }

    /** The texts of the visible text views under root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view drops its whole subtree. Empty text views are skipped, and the
        // walk is depth-first, parent before children: a layout holding "A" and a gone view "B"
        // gives ["A"].
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                texts.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    static List<String> texts(Activity activity) {
        // The decor view also holds the action bar, so its title is among the texts.
        return texts(activity.getWindow().getDecorView());
    }
}
