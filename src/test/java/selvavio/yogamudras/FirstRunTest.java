/*
 * Robolectric tests of the first run: the splash routing, the language choice, the profile form
 * and the suggestion rows it stores. Each test starts with fresh preferences, so the splash
 * routing test sets the two first-run flags itself, one at a time. The profile test makes
 * background tasks run inline so that the database rows exist before they are read.
 */
package selvavio.yogamudras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvavio.yogamudras.Screens.*;

import android.database.Cursor;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import selvavio.yogamudras.dashboard.DashboardActivity;
import selvavio.yogamudras.database.DBConfig;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void splashRoutesToLanguageThenProfileThenDashboard() {
        // With no flags stored the splash goes to the language screen. Clearing
        // first_time_lang_selection moves it on to the profile, and clearing isFirstTime as well
        // moves it on to the dashboard.
        assertEquals(LanguageActivity.class.getName(), routeFromSplash());
        prefs().edit().putBoolean("first_time_lang_selection", false).apply();
        assertEquals(UserDetailsActivity.class.getName(), routeFromSplash());
        prefs().edit().putBoolean("isFirstTime", false).apply();
        assertEquals(DashboardActivity.class.getName(), routeFromSplash());
    }

    private String routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts nothing during setup; the route is only taken after the main looper
        // advances one second, and the splash then finishes.
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return nextScreen(splash);
    }

    @Test
    public void languageChoiceIsHighlightedAndDoneSavesItAndOpensTheProfileInIt() throws Exception {
        LanguageActivity language = open(LanguageActivity.class);
        // The picked language is shown in colorPrimaryDark and the other in the stroke colour.
        click(language, R.id.hindi);
        assertEquals(color(R.color.colorPrimaryDark), color(language.findViewById(R.id.hindi)));
        assertEquals(color(R.color.stroke), color(language.findViewById(R.id.english)));

        // Done stores "hi", clears the first-run language flag and finishes. The profile screen it
        // opens already resolves its button text from the Hindi resources.
        click(language, R.id.done);
        assertEquals("hi", prefs().getString("lang", null));
        assertFalse(prefs().getBoolean("first_time_lang_selection", true));
        assertTrue(language.isFinishing());
        UserDetailsActivity profile = (UserDetailsActivity) openNext(language);
        assertEquals("हो गया", ((TextView) profile.findViewById(R.id.done)).getText().toString());
    }

    @Test
    public void profileWarnsWithoutAgeOrGenderThenSavesItsSuggestionsAndOpensTheDashboard() {
        // Makes any AsyncTask the profile starts run straight away on the calling thread, so the
        // suggestion rows are written before the asserts read them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        UserDetailsActivity profile = open(UserDetailsActivity.class);
        // Done checks age first and then gender, shows a toast for the first one missing, and
        // stays on the screen.
        click(profile, R.id.done);
        assertEquals(string(R.string.age_validation), ShadowToast.getTextOfLatestToast());
        click(profile, R.id.age_set_two);
        click(profile, R.id.done);
        assertEquals(string(R.string.gender_validation), ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        click(profile, R.id.female);
        click(profile, R.id.student);
        click(profile, R.id.done);
        // The second age option, the female button and the student button are stored as ageId 2,
        // genderId 2 and professionId 1.
        assertEquals(2, prefs().getInt("ageId", 0));
        assertEquals(2, prefs().getInt("genderId", 0));
        assertEquals(1, prefs().getInt("professionId", 0));
        assertFalse(prefs().getBoolean("isFirstTime", true));
        // The stored profile gives one suggestion row: pId 1, genderId 2, ageId 2, cId 4.
        assertEquals("[1 2 2 4]", suggestions());
        assertTrue(profile.isFinishing());
        assertEquals(DashboardActivity.class.getName(), nextScreen(profile));
    }

    /**
     * The arguments are genderId, ageId and pId, as the rows below show. dbRemove empties the
     * table between cases, so each result stands alone.
     */
    @Test
    public void insertSuggestFallsBackToTheDefaultProfileOnlyWhenTheTableStaysEmpty() {
        DBConfig db = new DBConfig(RuntimeEnvironment.getApplication());
        db.readDatabase();
        // Gender 2, age 3 with pId 1 gives only rows under pId 100, the default profile, for cIds
        // 3 and 8.
        db.insertSuggest(2, 3, 1);
        assertEquals("[100 2 3 3, 100 2 3 8]", suggestions(db));
        db.dbRemove();
        // Gender 1, age 6 with pId 0 also falls back to pId 100, for cIds 6 and 7.
        db.insertSuggest(1, 6, 0);
        assertEquals("[100 1 6 6, 100 1 6 7]", suggestions(db));
        db.dbRemove();
        // Gender 2, age 6 with pId 4 has its own row, cId 2, so no pId 100 rows are added.
        db.insertSuggest(2, 6, 4);
        assertEquals("[4 2 6 2]", suggestions(db));
        db.dbClose();
    }

    /**
     * The markers are removed, and one ImageSpan covers exactly the text between them: "x", from 2
     * to 3 in "A x B".
     */
    @Test
    public void spanLangPutsTheIconBetweenTheMarkersOnly() {
        LanguageActivity language = open(LanguageActivity.class);
        Spanned text = language.spanLang("A <SPAN1>x</SPAN1> B");
        assertEquals("A x B", text.toString());
        ImageSpan[] icons = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, icons.length);
        assertEquals(2, text.getSpanStart(icons[0]));
        assertEquals(3, text.getSpanEnd(icons[0]));

        // An unclosed marker is stripped but places no icon.
        text = language.spanLang("A <SPAN1>x B");
        assertEquals("A x B", text.toString());
        assertEquals(0, text.getSpans(0, text.length(), ImageSpan.class).length);
    }

    /**
     * Opens its own DBConfig to read what the profile screen stored, and closes it afterwards.
     */
    private static String suggestions() {
        DBConfig db = new DBConfig(RuntimeEnvironment.getApplication());
        db.readDatabase();
        String rows = suggestions(db);
        db.dbClose();
        return rows;
    }

    /** Each row of the suggestion table as "pId genderId ageId cId", sorted. */
    private static String suggestions(DBConfig db) {
        // ORDER BY on all four columns makes the string independent of insertion order, so
        // expected lists can be written sorted.
        StringBuilder rows = new StringBuilder("[");
        try (Cursor cursor = db.database.rawQuery(
                "SELECT pId, genderId, ageId, cId FROM suggestion ORDER BY pId, genderId, ageId, cId", null)) {
            while (cursor.moveToNext()) {
                // The builder holds only "[" until the first row, so the separator is added before
                // every row but the first.
                rows.append(rows.length() > 1 ? ", " : "").append(cursor.getInt(0)).append(' ')
                        .append(cursor.getInt(1)).append(' ').append(cursor.getInt(2)).append(' ').append(cursor.getInt(3));
            }
        }
        return rows.append(']').toString();
    }
}
