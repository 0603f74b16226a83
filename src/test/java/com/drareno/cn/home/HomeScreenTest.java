/*
 * Drives HomeActivity against the test server, from the first page, icon rows and cart badge,
 * through cached banners and the screen each link kind opens. It also covers endless paging,
 * favourite hearts, toolbar search, the offline tip, deep links, double back to exit and banner
 * auto-scroll after a cancelled drag. Helpers settle the main looper and poll with waitFor, since
 * replies arrive from other threads. server.copyProduct grows the server's product list between
 * steps, so each expected item count can be traced from the page size.
 */
package com.drareno.cn.home;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.cart.view.ShoppingCartActivity;
import com.drareno.cn.biz.category.view.CategoryActivity;
import com.drareno.cn.biz.common.model.SelectionState;
import com.drareno.cn.biz.coupon.v.CouponActivity;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.biz.home.v.HomeFragment;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.biz.search.view.SearchActivity;
import com.drareno.cn.biz.web.v.WebActivity;
import com.drareno.cn.biz.zone.view.ZoneActivity;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.AutoScrollHandler;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends HomeTest {

    private static void pullDown(HomeActivity home) throws Exception {
        pullDown((SwipyRefreshLayout) home.findViewById(R.id.swipe_refresh_layout));
    }

    /**
     * A smooth scroll needs many frames to reach the end, so 30 settles let it arrive and the
     * end-of-list load fire.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 30; i++) settle();
    }

    /** Lets a second of network replies arrive. */
    private static void idleASecond() throws InterruptedException {
        // Sleeping lets background replies post to the main thread and settle runs them; twenty
        // rounds of 50 ms make about a second.
        for (int i = 0; i < 20; i++) {
            settle();
            Thread.sleep(50);
        }
    }

    /**
     * category_container holds rows, and each row holds cells, so row and column index into the
     * two levels.
     */
    private static View iconCell(HomeActivity home, int row, int column) {
        return ((ViewGroup) ((ViewGroup) home.findViewById(R.id.category_container)).getChildAt(row)).getChildAt(column);
    }

    /**
     * The grid's header has no product_title, so child 0 may not be a card; fails the test when
     * none is laid out.
     */
    private static View firstCard(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.product_title) != null) return grid.getChildAt(i);
        }
        throw new AssertionError("no product card on screen");
    }

    private static int heart(View card) {
        // Returns the resource the heart drawable was created from, as Robolectric's shadow
        // records it.
        return shadowOf(((ImageView) card.findViewById(R.id.favorite_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeShowsTheIconRowsTheFirstPageAndTheCartBadgeAndPullDownReloads() throws Exception {
        // One SKU with quantity 2 makes the badge read "1", so the badge counts SKUs, not units;
        // the server cart later gives "2" for two SKUs.
        AppDataCache.getInstance().getSkuQuantities().put(101, 2);
        final HomeActivity home = open(HomeActivity.class);
        final RecyclerView grid = homeGrid(home);
        assertEquals(10, grid.getAdapter().getItemCount()); // the header and the 9 products
        assertEquals("1", text(home, R.id.cart_badge));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cart_badge).getVisibility());

        // The icon rows arrive after the grid, so the test waits for two rows.
        waitFor("the icon rows", () -> home.findViewById(R.id.category_container) != null
                && ((ViewGroup) home.findViewById(R.id.category_container)).getChildCount() == 2);
        ViewGroup icons = (ViewGroup) home.findViewById(R.id.category_container);
        assertEquals(asList("Categories", "Topics", "Coupons", "Skin care"),
                texts((ViewGroup) icons.getChildAt(0), R.id.category_title)); // icon_entry_col 4
        assertEquals(singletonList("Japan"), texts((ViewGroup) icons.getChildAt(1), R.id.category_title));

        login();
        // Two more products give 12 items after the reload: the header plus 11 products.
        server.copyProduct(3, 2);
        pullDown(home);
        waitFor("the reloaded first page", () -> grid.getAdapter().getItemCount() == 12);
        assertFalse(((SwipyRefreshLayout) home.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        CacheManager cache = CacheManager.getInstance(home);
        // A reload must not clear the sign-in or the cached config.
        assertEquals("the sign-in stays", asList(true, true), asList(cache.get("user_code") != null, cache.get("home_config") != null));

        // A fresh HomeActivity after login takes the badge from the server's cart instead of the
        // local quantities.
        final HomeActivity signedIn = open(HomeActivity.class); // the demo user's cart on the server holds two SKUs
        waitFor("the badge of the server's cart", () -> "2".equals(text(signedIn, R.id.cart_badge)));
    }

    @Test
    public void theCachedHomeShowsBannersAndEachLinkKindOpensItsScreen() throws Exception {
        homeGrid(open(HomeActivity.class)); // fills the cache, as the splash screen does
        final CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        // All three keys must be present before the second open, or that open would not come from
        // the cache.
        waitFor("the home data in the cache", () -> cache.get("home_banner") != null
                && cache.get("home_config") != null && cache.get("home_first_product") != null);
        // The product added now is not on the next open's first page, which still holds 10 items
        // because it is read from the cache.
        server.copyProduct(3, 1);

        HomeActivity home = open(HomeActivity.class);
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.product_list)).getAdapter().getItemCount()); // cached page
        // Four banners give four dots, with only the first enabled.
        LinearLayout dots = (LinearLayout) home.findViewById(R.id.indicator_layout);
        assertEquals(4, dots.getChildCount());
        assertEquals(asList(true, false, false), asList(dots.getChildAt(0).isEnabled(),
                dots.getChildAt(1).isEnabled(), dots.getChildAt(3).isEnabled()));

        // The pager holds the banner shown (0, a topic) and its neighbours (3, a web page; 1, a product).
        ViewPager banners = (ViewPager) home.findViewById(R.id.banner_view);
        Map<String, Intent> opened = new HashMap<>();
        // Each page the pager holds is clicked in turn; the started intent is keyed by its class
        // name, and each carries the banner image URL.
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).findViewById(R.id.image_view).performClick();
            Intent next = started(home);
            opened.put(next.getComponent().getClassName(), next);
            assertTrue(next.getStringExtra("imageUrl").contains("/images/banner/"));
        }
        Intent topic = opened.get(ZoneActivity.class.getName());
        assertEquals("1", topic.getStringExtra("topicId"));
        assertEquals("Tea, sweets and sun care picked in Japan.", topic.getStringExtra("desc"));
        assertEquals(501, opened.get(ProductDetailActivity.class.getName()).getIntExtra("productId", 0));
        Intent web = opened.get(WebActivity.class.getName());
        assertEquals(asList("Delivery", "http://shop.example/delivery"),
                asList(web.getStringExtra("title"), web.getStringExtra("urlIn")));

        // The Categories cell opens the category screen with no category_id extra.
        iconCell(home, 0, 0).performClick();
        Intent categories = started(home);
        assertEquals(CategoryActivity.class.getName(), categories.getComponent().getClassName());
        assertNull(categories.getStringExtra("category_id"));
        iconCell(home, 0, 1).performClick();
        assertStarted(ZoneActivity.class, home);
        iconCell(home, 0, 2).performClick();
        Intent coupons = started(home);
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());
        // The coupon screen receives the goToCouponLIst string under the intent_product_key extra.
        assertEquals(home.getString(R.string.goToCouponLIst), coupons.getStringExtra(home.getString(R.string.intent_product_key)));
        iconCell(home, 0, 3).performClick();
        Intent skinCare = started(home);
        // The Skin care cell passes its category id 21 and its title.
        assertEquals(asList("21", "Skin care"),
                asList(skinCare.getStringExtra("category_id"), skinCare.getStringExtra("category_title")));
        // The single cell of the second row opens topic 1.
        iconCell(home, 1, 0).performClick();
        assertEquals("1", started(home).getStringExtra("topicId"));

        // Kinds the seed has no entry of: an outside link goes to the browser; a web link without an address does nothing.
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.toString());
        // openLink is private, so it is called through reflection with the link kind, image,
        // extras map, title and URL.
        Method openLink = HomeFragment.class.getDeclaredMethod("openLink",
                String.class, String.class, HashMap.class, String.class, String.class);
        openLink.setAccessible(true);
        openLink.invoke(fragment, "browser", "/img.png", null, "Shop", "http://shop.example/sale");
        Intent browser = started(home);
        assertEquals(asList(Intent.ACTION_VIEW, "http://shop.example/sale"),
                asList(browser.getAction(), browser.getDataString()));
        openLink.invoke(fragment, "webview", "/img.png", null, "Nothing", "");
        // No activity is started for a web link with an empty address.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageUntilAPageComesBackEmpty() throws Exception {
        server.copyProduct(3, 22); // 31 products
        HomeActivity home = open(HomeActivity.class);
        final RecyclerView grid = homeGrid(home);
        // 21 items are the header plus the first 20 of the 31 products.
        assertEquals(21, grid.getAdapter().getItemCount());
        scrollToEnd(grid);
        // Page 2 adds the remaining 11 products, which makes 32 items.
        waitFor("page 2", () -> grid.getAdapter().getItemCount() == 32);

        scrollToEnd(grid); // page 3 is empty: no more pages until a refresh
        idleASecond();
        server.copyProduct(3, 5);
        grid.scrollToPosition(0);
        settle();
        scrollToEnd(grid);
        idleASecond();
        // Even with 5 new products on the server, the grid stays at 32 because the empty page 3
        // stopped further loads.
        assertEquals(32, grid.getAdapter().getItemCount());

        pullDown(home);
        waitFor("page 1 again", () -> grid.getAdapter().getItemCount() == 21);
        scrollToEnd(grid);
        // After the refresh, page 2 holds 16 of the 36 products, so 21 + 16 = 37.
        waitFor("page 2 again", () -> grid.getAdapter().getItemCount() == 37);
    }

    @Test
    public void aCardOpensItsProductAndItsHeartTogglesTheFavouriteOrAsksForAnAccount() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        final RecyclerView grid = homeGrid(home);
        View card = firstCard(grid);
        final String name = text(card.findViewById(R.id.product_title));

        // While signed out, the heart opens the account screen instead of changing the favourite,
        // and so does the cart icon.
        card.findViewById(R.id.favorite_group).performClick();
        assertStarted(AccountActivity.class, home);
        home.findViewById(R.id.search_icon).performClick(); // the cart icon
        assertStarted(AccountActivity.class, home);

        card.findViewById(R.id.container).performClick();
        Intent detail = started(home);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The product goes as a Serializable extra; productId is its current SKU's id and
        // productCollectId the product's own id.
        Product product = (Product) detail.getSerializableExtra("product");
        assertEquals(name, product.name);
        assertEquals((int) product.currentSku.id, detail.getIntExtra("productId", 0));
        assertEquals(product.id, detail.getSerializableExtra("productCollectId"));

        String token = login().get("token").getAsString();
        home.findViewById(R.id.search_icon).performClick();
        assertStarted(ShoppingCartActivity.class, home);
        // The old adapter is kept so the wait can tell that the reload replaced it.
        final RecyclerView.Adapter anonymousPage = grid.getAdapter();
        EventBus.getDefault().post(new SelectionState(-1)); // as the app's login does: home reloads
        // The server state is read before the tap, so the test works whether or not the product
        // starts out favoured.
        final boolean wasFavourite = favourites(token).contains(name);
        // The hearts must match the server only once the new adapter is in place, not on the
        // anonymous page.
        waitFor("the user's hearts", () -> grid.getAdapter() != anonymousPage && heart(firstCard(grid))
                == (wasFavourite ? R.drawable.favorite_active : R.drawable.favorite_normal));
        firstCard(grid).findViewById(R.id.favorite_group).performClick();
        waitFor("the heart to flip", () -> heart(firstCard(grid))
                == (wasFavourite ? R.drawable.favorite_normal : R.drawable.favorite_active));
        // The tap must have changed the server's list, not just the icon.
        assertEquals(!wasFavourite, favourites(token).contains(name));
    }

    @Test
    public void searchSitsInTheToolbarADeepLinkOpensItsProductAndOfflineShowsTheTip() {
        HomeActivity home = open(HomeActivity.class);
        Menu menu = ((Toolbar) home.findViewById(R.id.base_toolbar)).getMenu();
        // Only search is visible in the toolbar menu; the sort and alert items stay hidden.
        assertEquals(asList(true, false, false), asList(menu.findItem(R.id.action_search).isVisible(),
                menu.findItem(R.id.dishes_sort).isVisible(), menu.findItem(R.id.action_alert_list).isVisible()));
        menu.performIdentifierAction(R.id.action_search, 0);
        assertStarted(SearchActivity.class, home);

        View tips = home.findViewById(R.id.tips);
        assertEquals(View.GONE, tips.getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network plus the connectivity broadcast makes the home screen show the
        // offline tip.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(View.VISIBLE, tips.getVisibility());
        // A connected mobile network and another broadcast hide the tip again.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(View.GONE, tips.getVisibility());

        // A productSkuId extra in the opening intent makes home start the product page right away,
        // with publishURL false and the id as an int.
        HomeActivity linked = open(HomeActivity.class, new Intent().putExtra("productSkuId", "501"));
        Intent detail = started(linked);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getIntExtra("productId", 0));
        assertFalse(detail.getBooleanExtra("publishURL", true));
    }

    @Test
    public void backLeavesTheAppOnlyWhenPressedTwice() {
        HomeActivity home = open(HomeActivity.class);
        home.onBackPressed();
        settle();
        // The first back does not finish; it shows the toast, and only a second press finishes.
        assertEquals(asList(false, "再按一次返回键，退出示例商城"), asList(home.isFinishing(), ShadowToast.getTextOfLatestToast()));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theBannersTurnAgainAfterADragThatIsCancelled() {
        final HomeActivity home = open(HomeActivity.class);
        homeGrid(home);
        final ViewPager banners = (ViewPager) home.findViewById(R.id.banner_view);
        waitFor("the banners", () -> banners.getAdapter() != null);
        new AutoScrollHandler((SwipyRefreshLayout) home.findViewById(R.id.swipe_refresh_layout), 100, banners); // home's handler, every 100 ms instead of 6 s
        int shown = banners.getCurrentItem();
        // Each row is an action and an x position: the finger moves left from 150 to 50 at height
        // 40, then the gesture is cancelled.
        float[][] drag = {{MotionEvent.ACTION_DOWN, 150}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 50},
                {MotionEvent.ACTION_CANCEL, 50}}; // the window takes the touch away
        for (float[] event : drag) banners.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) event[0], event[1], 40, 0));
        // 300 ms of looper time covers three 100 ms turns, so the pager must have moved past the
        // banner shown before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(banners.getCurrentItem() > shown);
    }
}
