/*
 * Robolectric tests that drive DashboardActivity through its tiles, its menu, the language dialog,
 * the back-key exit dialog, the rating prompt and its spanStr markup. Each test opens a fresh
 * dashboard and reads the screens it starts from the activity's shadow, whose
 * getNextStartedActivity hands back one started intent per call in the order they were started.
 * That is why each click is followed at once by its own check before the next click.
 */
package selvavio.yogamudras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvavio.yogamudras.Screens.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import selvavio.yogamudras.dashboard.AboutMudraActivity;
import selvavio.yogamudras.dashboard.BookmarkActivity;
import selvavio.yogamudras.dashboard.DashboardActivity;
import selvavio.yogamudras.dashboard.SettingActivity;
import selvavio.yogamudras.dashboard.TimePickerActivity;
import selvavio.yogamudras.mudralist.AllMudraActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The tile titles are read in the default English resources, and each list tile must start
     * AllMudraActivity with its own mode.
     */
    @Test
    public void dashboardShowsTheDocumentsTitlesAndSlidesAndEachTileOpensItsScreen() {
        DashboardActivity dashboard = open(DashboardActivity.class);
        assertEquals(Arrays.asList("Mudra Library", "Mudras by Body Part", "Mudras by Benefit", "What are Mudras?"),
                Arrays.asList(text(dashboard, R.id.allmudras), text(dashboard, R.id.bodyparts),
                        text(dashboard, R.id.benefits), text(dashboard, R.id.about_mudra)));
        // The slide pager holds three pages.
        assertEquals(3, ((ViewPager) dashboard.findViewById(R.id.yoga_pager)).getAdapter().getCount());

        // All three list tiles open the same screen and differ only in the select_item extra, for
        // example "body_part" for the body-part tile.
        assertEquals("all_mudra", list(dashboard, R.id.ll_all_mudra));
        assertEquals("body_part", list(dashboard, R.id.ll_body_part));
        assertEquals("by_benefit", list(dashboard, R.id.ll_benefit));
        click(dashboard, R.id.ll_about);
        assertEquals(AboutMudraActivity.class.getName(), nextScreen(dashboard));
        // The floating button starts the timer with pageType set to an empty string; MudraPageTest
        // shows that this value gives the quick-practice title and hides the recommended time.
        click(dashboard, R.id.float_action_button);
        Intent timer = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TimePickerActivity.class.getName(), timer.getComponent().getClassName());
        assertEquals("", timer.getStringExtra("pageType"));
    }

    /**
     * Clicks the tile, then takes the next started intent and checks that it targets
     * AllMudraActivity before returning its mode. Without that check a wrong target with the right
     * extra would still pass.
     */
    private static String list(DashboardActivity dashboard, int tile) {
        click(dashboard, tile);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AllMudraActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("select_item");
    }

    private static String text(DashboardActivity dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    /**
     * The menu's bookmark and setting items each start their screen, and the language item opens a
     * dialog.
     */
    @Test
    public void menuOpensBookmarksAndSettingsAndTheLanguageDialogSwitchesAndRestarts() {
        DashboardActivity dashboard = open(DashboardActivity.class);
        shadowOf(dashboard).clickMenuItem(R.id.action_bookmark);
        assertEquals(BookmarkActivity.class.getName(), nextScreen(dashboard));
        shadowOf(dashboard).clickMenuItem(R.id.action_setting);
        assertEquals(SettingActivity.class.getName(), nextScreen(dashboard));

        shadowOf(dashboard).clickMenuItem(R.id.action_lang);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While English is the stored language, its option shows colorAccent and the Hindi option
        // shows the stroke colour.
        assertEquals(color(R.color.colorAccent), color(dialog.findViewById(R.id.english)));
        assertEquals(color(R.color.stroke), color(dialog.findViewById(R.id.hindi)));
        // Choosing Hindi stores "hi" under "lang", closes the dialog, finishes the dashboard and
        // starts SplashActivity, so the app comes up again in the new language.
        dialog.findViewById(R.id.hindi).performClick();
        assertEquals("hi", prefs().getString("lang", null));
        assertFalse(dialog.isShowing());
        assertTrue(dashboard.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextScreen(dashboard));
        // A dashboard opened after the switch resolves its tile titles from the Hindi resources.
        assertEquals("मुद्रा संग्रह", text(open(DashboardActivity.class), R.id.allmudras));
    }

    /**
     * The back key does not leave at once; it shows a dialog whose text is one line from the
     * exit_message array, a newline, then dialog_app_exit_desc.
     */
    @Test
    public void backAsksBeforeLeaving() {
        DashboardActivity dashboard = open(DashboardActivity.class);
        dashboard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String question = ((TextView) dialog.findViewById(R.id.dialog_desc)).getText().toString();
        // The check only needs the text before the first newline to be one of the array's entries,
        // so whichever entry is chosen passes. The whole question is the failure message.
        assertTrue(question, Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.exit_message))
                .contains(question.substring(0, question.indexOf('\n'))));
        assertTrue(question.endsWith("\n" + string(R.string.dialog_app_exit_desc)));
        // "No" closes the dialog and keeps the dashboard open; a second back press followed by
        // "yes" finishes it.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(dashboard.isFinishing());

        dashboard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(dashboard.isFinishing());
    }

    /**
     * setup() performs the first resume and the loop performs resumes 2 to 4, so no dialog has
     * been shown at all before the fifth resume.
     */
    @Test
    public void theFifthResumeAsksForARating() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        for (int resume = 2; resume <= 4; resume++) {
            controller.pause().resume();
        }
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Both sides are compared as plain strings, so the dialog must show dialog_rate_desc with
        // its span markers stripped, exactly as spanStr renders it.
        assertEquals(controller.get().spanStr(string(R.string.dialog_rate_desc)).toString(),
                ((TextView) dialog.findViewById(R.id.dialog_desc)).getText().toString());
        // "Rate now" starts a market URI for the app's package, and "later" closes the dialog.
        dialog.findViewById(R.id.ratenow).performClick();
        assertEquals("market://details?id=selvavio.yogamudras",
                shadowOf(controller.get()).getNextStartedActivity().getData().toString());
        dialog.findViewById(R.id.later).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * The two marker pairs are removed, and the text inside each closed pair gets one
     * colorPrimaryDark span. "Rate" spans 4 to 8 and "x" spans 13 to 14 of "Tap Rate now x".
     */
    @Test
    public void spanStrColoursEachMarkedPairInTheStrippedText() {
        DashboardActivity dashboard = open(DashboardActivity.class);
        Spanned text = dashboard.spanStr("Tap <SPAN1>Rate</SPAN1> now <SPAN2>x</SPAN2>");
        assertEquals("Tap Rate now x", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals("Rate", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("x", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        assertEquals(color(R.color.colorPrimaryDark), spans[0].getForegroundColor());

        // An opening marker with no closing marker is still stripped, but it colours nothing.
        text = dashboard.spanStr("a <SPAN2>b");
        assertEquals("a b", text.toString());
        assertEquals(0, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }
}
