/*
 * Tests ZoneActivity, the topic screen. Without extras it lists the topics, also cached under
 * "zone", and a tapped topic shows its description and product grid. With topicId and desc extras
 * it opens that topic directly and shows desc as the description. A failed first page stops the
 * indicators and shows the network-error toast. Favouriting a product in a topic goes to the same
 * server list as in a category.
 */
package com.drareno.cn.catalog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.zone.view.ZoneActivity;
import com.drareno.cn.biz.zone.view.ZoneProductFragment;
import com.drareno.cn.vendor.expiry.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class ZoneTest extends CatalogTest {

    @Test
    public void aTopicOfTheListShowsItsHeaderAndProducts() {
        // The topic list arrives after setup, so the wait is on the ListView having an adapter.
        final ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class).setup().get();
        waitFor("the topics", () -> activity.findViewById(R.id.listview) != null
                && ((ListView) activity.findViewById(R.id.listview)).getAdapter() != null);
        ListView topics = (ListView) activity.findViewById(R.id.listview);
        assertEquals(asList("A taste of Japan", "North American pantry"), rows(topics, R.id.title));
        assertNotNull(CacheManager.getInstance(activity).get("zone"));

        // A tapped topic shows its description from the server, since no desc extra was given.
        tapRow(topics, 0);
        RecyclerView grid = CategoryTest.waitForGrid(activity);
        assertEquals("Tea, sweets and sun care picked in Japan.",
                ((TextView) activity.findViewById(R.id.desc_text)).getText().toString());
        assertEquals(asList("Matcha Kit Kat", "Sencha Green Tea", "Sunscreen SPF50", "Dish Sponge Set"), products(grid));
    }

    @Test
    public void theExtrasOpenATopicAndItsProductsCanBeFavourited() throws Exception {
        String token = login();
        Intent intent = new Intent().putExtra("topicId", "2").putExtra("desc", "Maple and nuts");
        ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        RecyclerView grid = CategoryTest.waitForGrid(activity);
        assertEquals(asList("Maple Syrup Grade A", "Almond Butter", "Cast Iron Pan", "Lip Balm"), products(grid));
        assertEquals("Maple and nuts", ((TextView) activity.findViewById(R.id.desc_text)).getText().toString());
        // The progress bar is hidden once the first page is in.
        assertFalse(activity.progressBar.isShown());

        card(grid, "Cast Iron Pan").findViewById(R.id.favorite_group).performClick();
        // The favourite is polled on the server because the heart's request completes after the
        // click.
        waitFor("the favourite", () -> favourites(token).contains("Cast Iron Pan"));
    }

    @Test
    public void aFirstPageThatFailsStopsTheSpinnersAndSaysSo() {
        // Every request under the topic products path times out, so the first page fails.
        failRequests("/product/topic/", new SocketTimeoutException());
        Intent intent = new Intent().putExtra("topicId", "2").putExtra("desc", "Maple and nuts");
        ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        waitForTheListToStop(activity, ZoneProductFragment.class);
        assertFalse(activity.progressBar.isShown());
        // The failure must also show the network-error text as the latest toast.
        assertEquals(activity.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
    }
}
