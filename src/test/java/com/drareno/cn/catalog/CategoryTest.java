/*
 * Tests CategoryActivity against the seeded catalogue. It covers the two-level category lists, the
 * product grid that a category opens, the toolbar switch between grid cards and list cards, and
 * stopping the indicators when the first page fails. Rows are read through CatalogTest's rows and
 * products, which need the lists laid out, so every interaction is followed by settle or a wait.
 * waitForGrid is shared with the other catalogue tests.
 */
package com.drareno.cn.catalog;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.category.view.CategoryActivity;
import com.drareno.cn.biz.category.view.ProductListFragment;
import com.drareno.cn.vendor.expiry.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.SocketTimeoutException;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class CategoryTest extends CatalogTest {

    @Test
    public void pickingCategoriesSwapsTheSubListAndOpensProductGrids() {
        // setup runs the whole lifecycle up to visible, and the tree arrives from the server
        // afterwards, so the list is waited for.
        final CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        waitFor("the category tree", () -> activity.findViewById(R.id.categoryList) != null);
        ListView top = (ListView) activity.findViewById(R.id.categoryList);
        ListView sub = (ListView) activity.findViewById(R.id.subCategoryList);
        assertEquals(asList("Food", "Beauty", "Home"), rows(top, R.id.title));
        assertEquals(asList("Snacks", "Drinks"), rows(sub, R.id.subTitle));
        // The category tree is also kept in CacheManager under the key "category".
        assertNotNull(CacheManager.getInstance(activity).get("category"));

        // Tapping a different top row only swaps the sub list to that category's children.
        tapRow(top, 1);
        assertEquals(asList("Skin care", "Make-up"), rows(sub, R.id.subTitle));

        tapRow(top, 1); // the selected category again: all of its products
        final RecyclerView grid = waitForGrid(activity);
        assertEquals(asList("Hyaluronic Face Mask", "Sunscreen SPF50", "Lip Balm"), products(grid));
        assertEquals("Beauty", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());

        // Back leaves the grid and brings back the tree's title. The sub list still shows Beauty's
        // children, so the selection survives the grid.
        activity.onBackPressed();
        settle();
        assertEquals("分类", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        assertEquals(asList("Skin care", "Make-up"), rows(sub, R.id.subTitle));
        // Sub row 1 is Make-up, whose grid holds the one product of Beauty that belongs to it.
        tapRow(sub, 1);
        RecyclerView makeUp = waitForGrid(activity);
        assertEquals(asList("Lip Balm"), products(makeUp));
        assertEquals("Make-up", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void theMenuTogglesAProductGridIntoAListAndBack() {
        // With category_id and category_title extras, the activity opens the Food grid directly
        // instead of the tree.
        Intent intent = new Intent().putExtra("category_id", "1").putExtra("category_title", "Food");
        final CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        RecyclerView grid = waitForGrid(activity);
        assertEquals(asList("Matcha Kit Kat", "Maple Syrup Grade A", "Almond Butter", "Sencha Green Tea"), products(grid));
        // The grid starts with two spans and grid cards, and the progress bar is already hidden
        // once the first page is in.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertFalse(activity.progressBar.isShown());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // menu_modify turns the grid into one span with list cards, and the menu then shows
        // menu_complete in its place.
        toolbar.getMenu().performIdentifierAction(R.id.menu_modify, 0);
        settle();
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, rows(grid, R.id.list_product_title).size());
        assertEquals(asList(false, true), asList(toolbar.getMenu().findItem(R.id.menu_modify).isVisible(),
                toolbar.getMenu().findItem(R.id.menu_complete).isVisible()));

        // menu_complete goes back to two spans and grid cards on the same RecyclerView.
        toolbar.getMenu().performIdentifierAction(R.id.menu_complete, 0);
        settle();
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, rows(grid, R.id.product_title).size());
    }

    @Test
    public void aFirstPageThatFailsStopsTheSpinners() {
        // Every request to the product list path fails with a timeout before the activity starts,
        // so the very first page fails.
        failRequests("/product/list/", new SocketTimeoutException());
        Intent intent = new Intent().putExtra("category_id", "1").putExtra("category_title", "Food");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        waitForTheListToStop(activity, ProductListFragment.class);
    }

    /**
     * Waits for the view with id recyclerView to have an adapter with at least one item, so an
     * empty or missing adapter does not count; the view is looked up again on return.
     */
    static RecyclerView waitForGrid(final android.app.Activity activity) {
        waitFor("a product grid", () -> {
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }
}
