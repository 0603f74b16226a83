/*
 * Tests the heart on product cards in the Food grid. Without a session, the heart starts
 * AccountActivity. With one, it toggles the favourite on the server and swaps the icon. A
 * SelectionState posted on EventBus before the first page does not stop the grid from loading.
 * Icons are compared by the drawable resource id that Robolectric's shadow reports they were
 * created from.
 */
package com.drareno.cn.catalog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.category.view.CategoryActivity;
import com.drareno.cn.biz.common.model.SelectionState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FavouriteTest extends CatalogTest {

    /**
     * Opens CategoryActivity directly on category 1, Food, through its extras and runs the full
     * lifecycle.
     */
    private static CategoryActivity food() {
        Intent intent = new Intent().putExtra("category_id", "1").putExtra("category_title", "Food");
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    /**
     * The resource id of the favourite icon's drawable on the card with this name, as recorded by
     * the drawable's shadow.
     */
    private static int heart(RecyclerView grid, String name) {
        ImageView icon = (ImageView) card(grid, name).findViewById(R.id.favorite_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withoutASessionTheHeartOpensTheAccountScreen() {
        CategoryActivity activity = food();
        RecyclerView grid = CategoryTest.waitForGrid(activity);
        // The next started activity is read off the activity's shadow right after the click, so
        // the account screen must be started without waiting.
        card(grid, "Almond Butter").findViewById(R.id.favorite_group).performClick();
        assertEquals(AccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withASessionTheHeartTogglesTheFavouriteOnTheServer() throws Exception {
        final String token = login();
        final RecyclerView grid = CategoryTest.waitForGrid(food());
        assertEquals(R.drawable.favorite_normal, heart(grid, "Almond Butter"));
        assertEquals(R.drawable.favorite_active, heart(grid, "Matcha Kit Kat")); // a favourite of the seed

        card(grid, "Almond Butter").findViewById(R.id.favorite_group).performClick();
        waitFor("the heart to fill", () -> heart(grid, "Almond Butter") == R.drawable.favorite_active);
        // After the click the server holds three favourites, the new one and the two of the seed.
        assertEquals(asList("Almond Butter", "Hyaluronic Face Mask", "Matcha Kit Kat"), favourites(token));
        // A card that was not tapped keeps its empty heart, so the refresh after the toggle does
        // not fill other cards.
        assertEquals(R.drawable.favorite_normal, heart(grid, "Sencha Green Tea"));

        // A second click on the same card removes the favourite, leaving only the seed's two.
        card(grid, "Almond Butter").findViewById(R.id.favorite_group).performClick();
        waitFor("the heart to empty", () -> heart(grid, "Almond Butter") == R.drawable.favorite_normal);
        assertEquals(asList("Hyaluronic Face Mask", "Matcha Kit Kat"), favourites(token));
    }

    @Test
    public void aSelectionStateBeforeTheFirstPageIsIgnored() {
        Intent intent = new Intent().putExtra("category_id", "1").putExtra("category_title", "Food");
        // Only create and start are run, so the grid has no adapter yet. The SelectionState with
        // -1 is posted in that window, and after resume the grid must still show Food's four
        // products.
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class, intent)
                .create().start();
        assertNull(((RecyclerView) controller.get().findViewById(R.id.recyclerView)).getAdapter());
        EventBus.getDefault().post(new SelectionState(-1)); // as a login or logout posts it
        controller.resume().visible();
        assertEquals(4, CategoryTest.waitForGrid(controller.get()).getAdapter().getItemCount());
    }
}
