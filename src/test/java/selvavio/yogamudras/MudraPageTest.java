/*
 * Robolectric tests of the mudra page, which is opened by tapping the first row of the full list,
 * and of the timer screen in both of its entry modes. They check the page's text rows, its slides
 * and its share intent. They also check the timer's labels, its play and pause icon, and when
 * reset warns.
 */
package selvavio.yogamudras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvavio.yogamudras.Screens.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import selvavio.yogamudras.dashboard.TimePickerActivity;
import selvavio.yogamudras.mudralist.AllMudraActivity;
import selvavio.yogamudras.mudralist.MudraDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class MudraPageTest {

    /** Opens the page of the list's first mudra as its row does. */
    private static MudraDetailActivity gyanMudra() throws Exception {
        // The rows are laid out first so that the first row exists to be clicked; the page is then
        // opened from the intent that the click started.
        AllMudraActivity all = MudraListTest.list("all_mudra");
        MudraListTest.rows(all, R.id.mudra_recylerview, R.id.mudra_name);
        ((RecyclerView) all.findViewById(R.id.mudra_recylerview)).getChildAt(0).performClick();
        return (MudraDetailActivity) openNext(all);
    }

    @Test
    public void mudraPageShowsItsRowsAndSlidesAndSharesIt() throws Exception {
        MudraDetailActivity page = gyanMudra();
        assertEquals("Gyan Mudra", page.getSupportActionBar().getTitle().toString());
        LinearLayout rows = page.findViewById(R.id.view_container);
        // The page builds five child views in its container; texts gives their strings in order.
        assertEquals(5, rows.getChildCount());
        assertEquals(Arrays.asList("How to do Gyan Mudra",
                "Touch the tips of the fingers named for Gyan Mudra and keep the other fingers straight.",
                "Benefits", "Regular practice of Gyan Mudra brings balance."), texts(rows));
        // The mudra has two slides.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.mudra_slider)).getAdapter().getCount());

        shadowOf(page).clickMenuItem(R.id.action_share);
        // Sharing starts a chooser, and the share intent itself travels in its EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(string(R.string.subject) + " : Gyan Mudra", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Gyan Mudra\n\nHi, \n " + string(R.string.intro_message)));
    }

    @Test
    public void timerShowsItsLabelsAndPlaysAndPauses() {
        // An empty pageType opens the quick-practice timer without a recommended time.
        TimePickerActivity timer = open(TimePickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimePickerActivity.class).putExtra("pageType", ""));
        assertEquals(string(R.string.quick_practice), timer.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, timer.findViewById(R.id.recommend_time_text).getVisibility());
        // Five labels run from 5 to 45 minutes in 10-minute steps, so each label sits at step i /
        // 4 of the bar.
        assertEquals(Arrays.asList("5 min", "15 min", "25 min", "35 min", "45 min"), texts(timer.findViewById(R.id.seekbarWithIntervals)));
        assertEquals(80, ((SeekBar) timer.findViewById(R.id.seek_time)).getMax());

        // Clears any earlier toast so that assertNull proves play showed none.
        ShadowToast.reset();
        // Play turns the icon to pause and enables reset; reset while the timer runs shows the
        // reset_alert toast.
        click(timer, R.id.play_btn);
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) timer.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(timer.findViewById(R.id.reset_btn).isEnabled());
        click(timer, R.id.reset_btn);
        assertEquals(string(R.string.reset_alert), ShadowToast.getTextOfLatestToast());

        // A second play pauses and turns the icon back to play. Reset while paused shows no toast.
        click(timer, R.id.play_btn);
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) timer.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId());
        ShadowToast.reset();
        click(timer, R.id.reset_btn);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * A timer opened from a mudra page shows that mudra's recommended time, the same 15 minutes
     * that its list row shows, with the usual five labels.
     */
    @Test
    public void practiceFromAMudraPageShowsItsRecommendedTime() throws Exception {
        MudraDetailActivity page = gyanMudra();
        click(page, R.id.float_action_button);
        TimePickerActivity timer = (TimePickerActivity) openNext(page);
        TextView recommended = timer.findViewById(R.id.recommend_time_text);
        assertEquals(View.VISIBLE, recommended.getVisibility());
        assertEquals(string(R.string.workout_recommended_time_text) + " 15 " + string(R.string.minutes), recommended.getText().toString());
        assertEquals(5, texts(timer.findViewById(R.id.seekbarWithIntervals)).size());
        click(timer, R.id.play_btn);
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) timer.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId());
    }
}
