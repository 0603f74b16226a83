/*
 * Tests SearchActivity. Hot words from the server are shown as tags, and a search starts from the
 * typed keyword, a tag or a history row. The history is kept in the MaCheng shared preferences as
 * one comma-separated string, newest last, and can be cleared. open() waits for the hot tags
 * before the form is used, and open(activity) waits for them again after back returns from results
 * to the form. waitForResults keys on the toolbar title showing the keyword, so the list of an
 * earlier search is not taken for the new one.
 */
package com.drareno.cn.catalog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.search.view.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchTest extends CatalogTest {

    private SearchActivity open() {
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor("the hot words", () -> activity.findViewById(R.id.hotSearchTags) != null
                && ((ViewGroup) activity.findViewById(R.id.hotSearchTags)).getChildCount() > 0);
        return activity;
    }

    /**
     * Null when nothing is stored, which the tests use for a history that was cleared or never
     * written.
     */
    private static String history() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MaCheng", Context.MODE_PRIVATE)
                .getString("searchHistory", null);
    }

    private static List<String> tags(SearchActivity activity) {
        ViewGroup group = (ViewGroup) activity.findViewById(R.id.hotSearchTags);
        List<String> tags = new ArrayList<>();
        // Every child of the tag group is cast to TextView, in the order the group holds them.
        for (int i = 0; i < group.getChildCount(); i++) tags.add(((TextView) group.getChildAt(i)).getText().toString());
        return tags;
    }

    private static RecyclerView waitForResults(final SearchActivity activity, final String keyword) {
        waitFor("the results for " + keyword, () -> activity.findViewById(R.id.toolbar_title) != null
                && keyword.equals(((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString())
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter() != null);
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void typingAKeywordSearchesAndKeepsItInTheHistory() {
        SearchActivity activity = open();
        // The five tags come in the server's order.
        assertEquals(asList("matcha", "sunscreen", "mask", "maple", "pan"), tags(activity));
        TextView action = (TextView) activity.findViewById(R.id.action_button);
        assertEquals("取消", action.getText().toString());

        ((EditText) activity.findViewById(R.id.search_input)).setText("tea");
        // Once the input has text, the action button's label changes from the cancel text to the
        // search text, and a click then searches.
        assertEquals("搜索", action.getText().toString());
        action.performClick();

        RecyclerView results = waitForResults(activity, "tea");
        assertEquals(asList("Sencha Green Tea"), products(results));
        // A first search stores the keyword alone, with no separator.
        assertEquals("tea", history());
    }

    @Test
    public void tagsAndHistoryRowsSearchNewestFirstAndTheHistoryCanBeCleared() {
        // Writes a history of "pan" before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("MaCheng", Context.MODE_PRIVATE).edit()
                .putString("searchHistory", "pan").apply();
        SearchActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.hotSearchTags)).getChildAt(1).performClick(); // "sunscreen"
        assertEquals(asList("Sunscreen SPF50"), products(waitForResults(activity, "sunscreen")));
        // The new keyword is appended after the stored one.
        assertEquals("pan,sunscreen", history());

        // Back from results returns to the form on the same activity, which is why the same
        // activity is waited for and used again.
        activity.onBackPressed();
        open(activity);
        RecyclerView historyList = (RecyclerView) activity.findViewById(R.id.historyList);
        // Rows are read by their first child and come newest first, the reverse of the stored
        // string.
        assertEquals(asList("sunscreen", "pan"), rows(historyList, 0));
        // Searching "pan" again moves it to the end of the stored string without adding a second
        // copy.
        historyList.getChildAt(1).performClick();
        assertEquals(asList("Cast Iron Pan"), products(waitForResults(activity, "pan")));
        assertEquals("sunscreen,pan", history());

        activity.onBackPressed();
        open(activity);
        View clear = activity.findViewById(R.id.clear_history_layout);
        // Clearing removes the preference entirely, so history() reads null, and it also hides the
        // clear control and empties the history list.
        clear.performClick();
        settle();
        assertNull(history());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.historyList)).getAdapter().getItemCount());
    }

    private static void open(final SearchActivity activity) {
        waitFor("the search form", () -> activity.findViewById(R.id.hotSearchTags) != null
                && ((ViewGroup) activity.findViewById(R.id.hotSearchTags)).getChildCount() > 0);
    }

    @Test
    public void anEmptyKeywordOnlyClosesTheScreen() {
        SearchActivity activity = open();
        EditText input = (EditText) activity.findViewById(R.id.search_input);
        TextView action = (TextView) activity.findViewById(R.id.action_button);
        // Typing and then deleting must bring back the cancel label; the click then only finishes
        // the activity and writes no history.
        input.setText("m");
        input.setText("");
        assertEquals("取消", action.getText().toString());
        action.performClick();
        assertTrue(activity.isFinishing());
        assertNull(history());
    }

    @Test
    public void aKeywordWithoutMatchesShowsTheEmptyView() {
        SearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.search_input)).setText("caviar");
        activity.findViewById(R.id.action_button).performClick();
        // A search with no matches shows the empty view, keeps the keyword as the title and leaves
        // the results list not shown.
        waitFor("the empty view", () -> activity.findViewById(R.id.show_empty_view) != null
                && activity.findViewById(R.id.show_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("caviar", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse(activity.findViewById(R.id.recyclerView).isShown());
    }

    @Test
    public void hotWordsThatFillTheFirstRowWrapInsideThePaddingAndShowWhole() {
        // Each query is sent straight to the server without a session; the group holding at least
        // ten tags afterwards shows that the searched queries became hot words.
        for (String q : asList("hyaluronic face mask", "maple syrup grade a", "sencha green tea drinks",
                "dish sponge set cleaning", "cast iron pan kitchen")) {
            call("/search/product?p=1&size=20&q=" + q.replace(' ', '+'), null, null); // each becomes a hot word
        }
        ViewGroup group = (ViewGroup) open().findViewById(R.id.hotSearchTags);
        settle();
        View last = group.getChildAt(9); // "cast iron pan kitchen" would end inside the right padding
        // The last tag must have wrapped below the first row, and its bottom must fit above the
        // group's bottom padding, so the group's height counts every wrapped row.
        assertTrue(last.getTop() > group.getChildAt(0).getBottom());
        assertTrue(last.getBottom() <= group.getHeight() - group.getPaddingBottom());
    }
}
