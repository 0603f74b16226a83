/*
 * Checks paging on three screens that share it: a category grid, a topic and search results. Each
 * shows 20 products on its first page and loads the next page when scrolled to its end.
 * copyProduct enlarges the seed first, so every list has more than one page.
 */
package com.drareno.cn.catalog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.drareno.cn.R;
import com.drareno.cn.biz.category.view.CategoryActivity;
import com.drareno.cn.biz.search.view.SearchActivity;
import com.drareno.cn.biz.zone.view.ZoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class PagingTest extends CatalogTest {

    @Test
    public void theEndOfAListLoadsTheNextPageAndPullingDownReloadsTheFirst() throws Exception {
        server.copyProduct(3, 22); // 22 more almond butters in Snacks and in topic 2

        // Snacks shows 20 first and 24 after page 2, and pulling down replaces both pages with
        // page 1 again, so the count returns to 20.
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("category_id", "1-11").putExtra("category_title", "Snacks")).setup().get();
        final RecyclerView snacks = CategoryTest.waitForGrid(category);
        assertEquals(20, snacks.getAdapter().getItemCount());
        scrollToEnd(snacks);
        waitFor("page 2 of Snacks", () -> snacks.getAdapter().getItemCount() == 24);
        pullDown(snacks);
        waitFor("page 1 of Snacks again", () -> snacks.getAdapter().getItemCount() == 20);

        final ZoneActivity zone = Robolectric.buildActivity(ZoneActivity.class,
                new Intent().putExtra("topicId", "2")).setup().get();
        final RecyclerView topic = CategoryTest.waitForGrid(zone);
        assertEquals(21, topic.getAdapter().getItemCount()); // the header and 20 products
        scrollToEnd(topic);
        // 27 is the header plus 26 products: 20 on page 1 and 6 on page 2.
        waitFor("page 2 of the topic", () -> topic.getAdapter().getItemCount() == 27);

        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The form is ready once the hot tags are in; the keyword is then typed and the action
        // button starts the search.
        waitFor("the search form", () -> search.findViewById(R.id.hotSearchTags) != null
                && ((android.view.ViewGroup) search.findViewById(R.id.hotSearchTags)).getChildCount() > 0);
        ((EditText) search.findViewById(R.id.search_input)).setText("almond");
        search.findViewById(R.id.action_button).performClick();
        final RecyclerView results = CategoryTest.waitForGrid(search);
        assertEquals(20, results.getAdapter().getItemCount());
        scrollToEnd(results);
        // 23 results: 20 on page 1 and 3 on page 2.
        waitFor("page 2 of the results", () -> results.getAdapter().getItemCount() == 23);
    }
}
