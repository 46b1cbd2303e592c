/*
 * Robolectric tests that open the app's screens and check what they show after the main looper has
 * run. They check how the about rows are laid out, the empty bookmark list in Hindi, where each
 * settings row leads, the fallback to web links when no app store resolves, and that screens
 * destroyed before their content arrives leave their views empty.
 */
package selvavio.yogamudras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvavio.yogamudras.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selvavio.yogamudras.dashboard.AboutMudraActivity;
import selvavio.yogamudras.dashboard.BookmarkActivity;
import selvavio.yogamudras.dashboard.DashboardActivity;
import selvavio.yogamudras.dashboard.SettingActivity;
import selvavio.yogamudras.mudralist.AllMudraActivity;
import selvavio.yogamudras.mudralist.MudraDetailActivity;

/**
 * Robolectric resets the application between tests, so a preference written in one test does not
 * carry into another.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void aboutPageBuildsOneRowPerItemOfTheList() {
        AboutMudraActivity about = open(AboutMudraActivity.class);
        LinearLayout rows = about.findViewById(R.id.view_container);
        // Six rows but only five texts below: row 2 holds an ImageView and no text.
        assertEquals(6, rows.getChildCount());
        assertEquals(Arrays.asList("What is a mudra?",
                "A mudra is a gesture of the hands that guides the flow of energy in the body.",
                "Sit comfortably, keep your back straight and breathe slowly.",
                "Practise each mudra for the time it recommends.", "Practise on an empty stomach."), texts(rows));
        TextView heading = (TextView) ((LinearLayout) rows.getChildAt(0)).getChildAt(0);
        assertEquals(color(R.color.colorPrimaryDark), heading.getCurrentTextColor());
        assertTrue(((LinearLayout) rows.getChildAt(2)).getChildAt(0) instanceof ImageView);
        // getGravity also carries the vertical bits, so masking keeps only the horizontal part;
        // LEFT combined with TOP masks to LEFT.
        assertEquals(Gravity.LEFT, gravity(rows, 3) & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.RIGHT, gravity(rows, 4) & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    private static int gravity(LinearLayout rows, int row) {
        return ((TextView) ((LinearLayout) rows.getChildAt(row)).getChildAt(0)).getGravity();
    }

    @Test
    public void bookmarksShowNoRecordInTheChosenLanguage() {
        // Written before the screen opens, because the screen reads the language while it starts.
        prefs().edit().putString("lang", "hi").apply();
        BookmarkActivity bookmarks = open(BookmarkActivity.class);
        assertEquals("बुकमार्क", bookmarks.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.no_recrd_found).getVisibility());
        assertEquals(Arrays.asList("कोई रिकॉर्ड नहीं मिला"), texts(bookmarks.findViewById(R.id.no_recrd_found)));
    }

    @Test
    public void settingsShowTheLanguageAndOpenEachOfTheirRows() {
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("English", ((TextView) settings.findViewById(R.id.current_selected_language)).getText().toString());
        // The notification row shows a toast and starts no screen.
        click(settings, R.id.notification_settings);
        assertEquals(string(R.string.cmng_son), ShadowToast.getTextOfLatestToast());
        click(settings, R.id.user_preference);
        assertEquals(UserDetailsActivity.class.getName(), nextScreen(settings));

        // Each opened call reads the intent from its own click, because nextScreen above has
        // already taken the user preference intent off the queue.
        assertEquals("market://details?id=selvavio.yogamudras", opened(settings, R.id.rate_settings));
        assertEquals("https://www.facebook.com/ExamplePublisherPage/", opened(settings, R.id.like_settings));
        assertEquals("http://www.example-publisher.example/privacy-policy/", opened(settings, R.id.privacy_settings));
        assertEquals("http://www.example-publisher.example/about-us/", opened(settings, R.id.about_adsum));
        assertEquals("market://search?q=pub:Example+Publisher&c=apps", opened(settings, R.id.more_apps));

        click(settings, R.id.share_settings);
        // The share row starts a chooser, and the share intent itself travels in its EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text before the first newline must be one of the configured share lines; a text
        // without a newline would throw here.
        assertTrue(Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.share_text_array))
                .contains(text.substring(0, text.indexOf('\n'))));
        // The text must end with the store URL joined to the package name, followed by two
        // newlines.
        assertTrue(text.endsWith("\n\n" + string(R.string.google_url) + "selvavio.yogamudras\n\n"));

        click(settings, R.id.language_settings);
        // Picking Hindi in the language dialog must save "hi", finish settings and restart the app
        // from the splash screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.hindi).performClick();
        assertEquals("hi", prefs().getString("lang", null));
        assertTrue(settings.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextScreen(settings));
        // A newly opened settings screen reads the saved language and shows its Hindi name.
        assertEquals("हिंदी", ((TextView) open(SettingActivity.class).findViewById(R.id.current_selected_language)).getText().toString());
    }

    @Test
    public void withNoAppStoreRateAndMoreAppsOpenTheStoreInABrowser() {
        // The web form of the rate link: the store URL string followed by the package name.
        String rate = string(R.string.google_url) + "selvavio.yogamudras";
        String moreApps = "https://play.google.com/store/search?q=pub:Example+Publisher&c=apps";
        for (String page : Arrays.asList(rate, moreApps)) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            // Only these two web URLs get a resolving browser, so the market: intents find no
            // activity.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        }
        // With this check on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which makes the screen fall back to the web URLs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(rate, opened(settings, R.id.rate_settings));
        assertEquals(moreApps, opened(settings, R.id.more_apps));
    }

    private static String opened(SettingActivity settings, int row) {
        click(settings, row);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Every link row must open its target with a plain VIEW intent; the returned data string
        // is the URI it carried.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void screensLeftBeforeTheirContentArrivesStopListening() {
        assertEquals(string(R.string.allmudras),
                ((TextView) leftAtOnce(DashboardActivity.class, null).findViewById(R.id.allmudras)).getText().toString());
        // No rows, because the content was never delivered to the destroyed screen.
        assertEquals(0, ((LinearLayout) leftAtOnce(AboutMudraActivity.class, null).findViewById(R.id.view_container)).getChildCount());
        // The extras choose what the list and detail screens load; with no adapter set, no list
        // was built.
        assertNull(((RecyclerView) leftAtOnce(AllMudraActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AllMudraActivity.class).putExtra("select_item", "all_mudra")).findViewById(R.id.mudra_recylerview)).getAdapter());
        assertEquals(0, ((LinearLayout) leftAtOnce(MudraDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MudraDetailActivity.class).putExtra("select_json", "gyan_mudra")).findViewById(R.id.view_container)).getChildCount());
    }

    /** Creates a screen and closes it again before its content has been delivered. */
    private static <T extends Activity> T leftAtOnce(Class<T> type, Intent intent) {
        // Only create runs, so whatever it posted to the main looper is still waiting when the
        // screen is destroyed.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        controller.destroy();
        // Runs the waiting deliveries after destroy, so only a screen that stopped listening stays
        // empty.
        idle();
        return controller.get();
    }
}
