/*
 * Robolectric tests of AllMudraActivity in its three modes: the full list, by body part and by
 * benefit. They cover category filtering, row highlights, bookmarks, search and the adapter's
 * filter. The recycler views are given an explicit measure and layout before their rows are read.
 * Because the search filter delivers its results from another thread, search results are polled
 * until the expected count appears.
 */
package selvavio.yogamudras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static selvavio.yogamudras.Screens.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selvavio.yogamudras.adapter.MudraAdapter;
import selvavio.yogamudras.adapter.MudraBenefitAdapter;
import selvavio.yogamudras.adapter.MudraCategoryAdapter;
import selvavio.yogamudras.dto.MudraCategoryItem;
import selvavio.yogamudras.mudralist.AllMudraActivity;

@RunWith(RobolectricTestRunner.class)
public class MudraListTest {

    /**
     * Opens the list screen with the select_item mode that the dashboard tiles send.
     */
    static AllMudraActivity list(String mode) {
        return open(AllMudraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllMudraActivity.class).putExtra("select_item", mode));
    }

    /** The names on the rows of a recycler view, laid out as on screen. */
    static List<String> rows(AllMudraActivity list, int id, int textId) {
        // A RecyclerView has no child rows until it is measured and laid out. A fixed 480 by 4000
        // area is tall enough for every row here to be bound.
        RecyclerView recycler = list.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return names;
    }

    @Test
    public void theThreeListsShowTheirMudrasAndCategoriesFilterThem() {
        // The full list hides the slider and shows all four mudras. Each row shows the description
        // and the duration text.
        AllMudraActivity all = list("all_mudra");
        assertEquals(string(R.string.allmudras), all.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, all.findViewById(R.id.slider_mudra).getVisibility());
        assertEquals(Arrays.asList("Gyan Mudra", "Prana Mudra", "Apana Mudra", "Surya Mudra"),
                rows(all, R.id.mudra_recylerview, R.id.mudra_name));
        assertEquals("The mudra of knowledge; it calms the mind.", rows(all, R.id.mudra_recylerview, R.id.mudra_short_desc).get(0));
        assertEquals("15 minutes", rows(all, R.id.mudra_recylerview, R.id.mudra_duration).get(0));

        // Body-part mode shows the category strip and, at first, the mudras of its first category,
        // Hands. Its second text line differs from the full list's.
        AllMudraActivity bodyParts = list("body_part");
        assertEquals(string(R.string.bodyparts), bodyParts.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Hands", "Head"), rows(bodyParts, R.id.mudra_cat_recylerview, R.id.txt_mudra_cat));
        assertEquals(Arrays.asList("Gyan Mudra", "Prana Mudra"), rows(bodyParts, R.id.mudra_recylerview, R.id.mudra_name));
        assertEquals("Mind, Memory", rows(bodyParts, R.id.mudra_recylerview, R.id.mudra_short_desc).get(0));
        ((RecyclerView) bodyParts.findViewById(R.id.mudra_cat_recylerview)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("Surya Mudra"), rows(bodyParts, R.id.mudra_recylerview, R.id.mudra_name));

        // With "hi" stored before the screen opens, the title, the benefit strip and the mudra
        // names all come from the Hindi data.
        prefs().edit().putString("lang", "hi").apply();
        AllMudraActivity benefits = list("by_benefit");
        assertEquals("लाभ", benefits.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("शांत मन", "ऊर्जा"), rows(benefits, R.id.mudra_cat_recylerview, R.id.txt_mudra_benefit));
        assertEquals(Arrays.asList("ज्ञान मुद्रा", "अपान मुद्रा"), rows(benefits, R.id.mudra_recylerview, R.id.mudra_name));
        ((RecyclerView) benefits.findViewById(R.id.mudra_cat_recylerview)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("प्राण मुद्रा", "अपान मुद्रा", "सूर्य मुद्रा"), rows(benefits, R.id.mudra_recylerview, R.id.mudra_name));
    }

    /**
     * Holders are created and bound by hand so that the same holder can be bound twice. Binding
     * row 0, selecting row 1 and binding row 0 again must leave row 0 black.
     */
    @Test
    public void aRowThatIsBoundAgainLosesTheHighlightOfAnEarlierSelection() {
        RecyclerView strip = list("body_part").findViewById(R.id.mudra_cat_recylerview);
        MudraCategoryAdapter categories = (MudraCategoryAdapter) strip.getAdapter();
        MudraCategoryAdapter.ViewHolder category = categories.onCreateViewHolder(strip, 0);
        categories.onBindViewHolder(category, 0);
        categories.selectTaskListItem(1);
        categories.onBindViewHolder(category, 0);
        assertEquals(color(android.R.color.black), category.txtMudraCatName.getCurrentTextColor());

        strip = list("by_benefit").findViewById(R.id.mudra_cat_recylerview);
        MudraBenefitAdapter benefits = (MudraBenefitAdapter) strip.getAdapter();
        MudraBenefitAdapter.ViewHolder benefit = benefits.onCreateViewHolder(strip, 0);
        benefits.onBindViewHolder(benefit, 0);
        benefits.selectTaskListItem(1);
        benefits.onBindViewHolder(benefit, 0);
        assertEquals(color(android.R.color.black), benefit.txtMudraBName.getCurrentTextColor());
    }

    /**
     * Bookmarks are kept per row: tapping rows 0 and 1 marks both, and tapping row 0 again clears
     * only row 0.
     */
    @Test
    public void eachRowKeepsItsOwnBookmark() {
        AllMudraActivity all = list("all_mudra");
        // Called only to lay the rows out so that they can be clicked.
        rows(all, R.id.mudra_recylerview, R.id.mudra_name);
        RecyclerView recycler = all.findViewById(R.id.mudra_recylerview);
        recycler.getChildAt(0).findViewById(R.id.bookmark_img).performClick();
        recycler.getChildAt(1).findViewById(R.id.bookmark_img).performClick();
        assertEquals(R.drawable.ic_bookmarked, bookmark(recycler, 0));
        assertEquals(R.drawable.ic_bookmarked, bookmark(recycler, 1));
        recycler.getChildAt(0).findViewById(R.id.bookmark_img).performClick();
        assertEquals(R.drawable.ic_bookmark, bookmark(recycler, 0));
        assertEquals(R.drawable.ic_bookmarked, bookmark(recycler, 1));
    }

    /**
     * The resource id that the bookmark icon's drawable was created from, read through its shadow.
     */
    private static int bookmark(RecyclerView recycler, int row) {
        return shadowOf(((ImageView) recycler.getChildAt(row).findViewById(R.id.bookmark_img)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Setting the query without submitting still filters the list. An empty query brings back all
     * four mudras in both modes, even in body-part mode, where the list first showed only one
     * category.
     */
    @Test
    public void searchNarrowsTheList() throws InterruptedException {
        AllMudraActivity all = list("all_mudra");
        SearchView search = searchView(all.getWindow().getDecorView());
        search.setQuery("prana", false);
        assertEquals(Arrays.asList("Prana Mudra"), filtered(all, 1));
        search.setQuery("", false);
        assertEquals(4, filtered(all, 4).size());

        AllMudraActivity bodyParts = list("body_part");
        search = searchView(bodyParts.getWindow().getDecorView());
        search.setQuery("prana", false);
        // Used only to wait for the filter; the count is checked inside.
        filtered(bodyParts, 1);
        search.setQuery("", false);
        filtered(bodyParts, 4);
        ((RecyclerView) bodyParts.findViewById(R.id.mudra_cat_recylerview)).getChildAt(1).performClick();
        ((RecyclerView) bodyParts.findViewById(R.id.mudra_cat_recylerview)).getChildAt(0).performClick();
        // Tapping Head and then Hands after the search shows Hands' two mudras again.
        assertEquals(Arrays.asList("Gyan Mudra", "Prana Mudra"), rows(bodyParts, R.id.mudra_recylerview, R.id.mudra_name));
    }

    /**
     * The data-file property is pointed at a path that does not exist, then restored in finally so
     * that later tests read the real file.
     */
    @Test
    public void aSearchTypedWhileTheItemsCannotBeReadFindsNothing() {
        String file = System.getProperty("firebase.database.file");
        System.setProperty("firebase.database.file", file + ".missing");
        try {
            AllMudraActivity all = list("all_mudra");
            searchView(all.getWindow().getDecorView()).setQuery("prana", false);
            // A query typed while the items cannot be read leaves the list empty.
            assertEquals(Arrays.asList(), rows(all, R.id.mudra_recylerview, R.id.mudra_name));
        } finally {
            System.setProperty("firebase.database.file", file);
        }
    }

    /**
     * Depth-first search of the view tree; it returns the first SearchView found, or null if there
     * is none.
     */
    private static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        // The loop condition tests for ViewGroup, so leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the adapter's filter, which runs on its own thread, deliver the expected count. */
    private static List<String> filtered(AllMudraActivity list, int count) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart, which is about 5 seconds, idling the main looper
        // each time until the adapter holds count rows. It then returns whatever rows are laid
        // out, so a count that never arrives fails in the caller's assert.
        RecyclerView recycler = list.findViewById(R.id.mudra_recylerview);
        for (int wait = 0; wait < 250 && recycler.getAdapter().getItemCount() != count; wait++) {
            Thread.sleep(20);
            idle();
        }
        return rows(list, R.id.mudra_recylerview, R.id.mudra_name);
    }

    /**
     * "Energy" matches the English tags of Prana and Surya as typed. "SURYA" matches nothing
     * because the titles are compared in lower case while the query is not lowered. "surya"
     * matches Surya's title.
     */
    @Test
    public void filterMatchesTheLowerCaseEnglishTitleOrTheEnglishTagsAsTyped() throws InterruptedException {
        AllMudraActivity all = list("all_mudra");
        MudraAdapter adapter = (MudraAdapter) ((RecyclerView) all.findViewById(R.id.mudra_recylerview)).getAdapter();
        adapter.getFilter().filter("Energy");
        assertEquals(Arrays.asList("Prana Mudra", "Surya Mudra"), filtered(all, 2));
        adapter.getFilter().filter("SURYA");
        assertEquals(Arrays.asList(), filtered(all, 0));
        adapter.getFilter().filter("surya");
        assertEquals(Arrays.asList("Surya Mudra"), filtered(all, 1));
    }

    /**
     * The names are matched whatever their case and kept in list order, so Gyan comes before Surya
     * although the JSON names Surya first.
     */
    @Test
    public void categoryClickKeepsTheItemsNamedInAnyCaseInListOrder() {
        AllMudraActivity all = list("all_mudra");
        all.categoryClick(new Gson().fromJson("{\"json_name\":[{\"nameid\":\"SURYA_MUDRA\"},{\"nameid\":\"gyan_mudra\"}]}",
                MudraCategoryItem.class));
        assertEquals(Arrays.asList("Gyan Mudra", "Surya Mudra"), rows(all, R.id.mudra_recylerview, R.id.mudra_name));
    }
}
