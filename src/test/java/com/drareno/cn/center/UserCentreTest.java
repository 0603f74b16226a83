/*
 * Drives the user centre through its screens and checks what they show against the test server.
 * The header, the favourites grid (with pull-down refresh and removal), the empty pages and the
 * coupons tab (with code redemption) are each checked this way. Helpers such as favouriteTitles
 * and coupons read the rows on screen, and callAsUser fetches the same data from the server for
 * comparison. Each UI test signs in, opens the centre, then polls with waitFor, because replies
 * arrive asynchronously. One test instead feeds the presenters proxy interfaces that always fail,
 * and records which page number each retry asks for.
 */
package com.drareno.cn.center;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.api.CenterApi;
import com.drareno.cn.api.CollectApi;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.BaseBiz;
import com.drareno.cn.biz.center.presenter.CollectPresenter;
import com.drareno.cn.biz.center.presenter.CouponPresenter;
import com.drareno.cn.biz.center.view.CenterFragment;
import com.drareno.cn.biz.center.view.CenterListFragment;
import com.drareno.cn.biz.center.view.CenterView;
import com.drareno.cn.biz.center.view.CollectView;
import com.drareno.cn.biz.center.view.CouponListFragment;
import com.drareno.cn.biz.coupon.v.CouponActivity;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.vendor.http.ApiFactory;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre's first page: profile header, favourites, and the coupons tab. */
public class UserCentreTest extends CentrePageTest {
    /**
     * Collects the title of every row that items yields for the favourites grid, in that order, so
     * waitFor can poll the count as replies arrive.
     */
    private List<String> favouriteTitles() {
        List<String> titles = new ArrayList<>();
        for (View item : items((RecyclerView) view(R.id.recycler))) {
            titles.add(((TextView) item.findViewById(R.id.product_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Asks the server for the signed-in user's first page of up to 50 favourites and returns
     * data.products, so the grid's order and size can be compared with it.
     */
    private JsonArray serverFavourites() {
        return callAsUser("GET", "/product/fav/list?p=1&size=50", null).getAsJsonObject("data").getAsJsonArray("products");
    }

    @Test
    public void theHeaderShowsTheProfileAndTheGridTheFavouritesWhichCanBeDropped() throws Exception {
        signInDemo();
        openCentre();
        // The two spaces are part of the expected text, so the header's rendering of the name is
        // checked character for character.
        assertEquals("Dana  Lee", text(R.id.text_nickname));
        // Robolectric's shadow records the resource a drawable was made from, which is the only
        // way to tell which icon the view holds.
        assertEquals(R.drawable.ic_wechat_white, shadowOf(((ImageView) view(R.id.image_wechat)).getDrawable()).getCreatedFromResId());
        // The grid fills only after a network reply, so the count text is checked after both rows
        // are present, not right after opening.
        waitFor("the favourites", () -> favouriteTitles().size() == 2);
        assertEquals("我的收藏(2)", text(R.id.text_count));
        assertEquals(serverFavourites().get(0).getAsJsonObject().get("name").getAsString(), favouriteTitles().get(0));

        // Favouring through the server bypasses the open screen, so the grid can learn of the
        // product only from the pull-down reload that follows.
        callAsUser("POST", "/product/3/fav", ""); // favoured elsewhere: it arrives with a pull-down
        pullDown(view(R.id.refresh_layout));
        waitFor("the added favourite", () -> favouriteTitles().size() == 3);
        // Saved before the tap because the grid is rebuilt afterwards and position 0 then holds
        // another product.
        String first = favouriteTitles().get(0);
        RecyclerView grid = view(R.id.recycler);
        // The heart group of the first row drops that favourite; the grid goes from 3 rows to 2,
        // and the header count and the server list must both agree.
        tap(items(grid).get(0).findViewById(R.id.favorite_group));
        waitFor("the grid without it", () -> favouriteTitles().size() == 2 && !favouriteTitles().contains(first));
        assertEquals("我的收藏(2)", text(R.id.text_count));
        assertEquals(2, serverFavourites().size());
    }

    @Test
    public void aFavouriteAddedAgainAfterTheLastWasDroppedShowsInTheGrid() {
        signInDemo();
        openCentre();
        waitFor("the favourites", () -> favouriteTitles().size() == 2);
        // Taken from the server before the drops, so the same product can be favoured again once
        // the grid is empty.
        int id = serverFavourites().get(0).getAsJsonObject().get("id").getAsInt();
        RecyclerView grid = view(R.id.recycler);
        tap(items(grid).get(0).findViewById(R.id.favorite_group));
        waitFor("one favourite", () -> favouriteTitles().size() == 1);
        // After the first drop, position 0 holds the remaining favourite; dropping it too empties
        // the list and shows the empty page.
        tap(items(grid).get(0).findViewById(R.id.favorite_group));
        waitFor("the empty page", () -> view(R.id.linear_empty).getVisibility() == View.VISIBLE);

        // The favourite is added outside the centre screen, so the wait requires the list
        // container visible, the empty page hidden and exactly one title, all at once.
        new BaseBiz().toggleFavorite(id, ApiFactory.createService(CollectApi.class)); // as a product page does
        waitFor("the grid again", () -> view(R.id.list_container).getVisibility() == View.VISIBLE
                && view(R.id.linear_empty).getVisibility() != View.VISIBLE && favouriteTitles().size() == 1);
    }

    @Test
    public void noFavouritesShowTheEmptyPageWhichGoesBrowsing() {
        signInNewUser();
        openCentre();
        waitFor("the empty page", () -> view(R.id.linear_empty).getVisibility() == View.VISIBLE);
        // The empty count has a space before the bracket, unlike the filled form checked earlier,
        // and the assertion keeps that difference.
        assertEquals("我的收藏 (0)", text(R.id.text_count));
        tap(view(R.id.linear_go_browse));
        waitForStarted(activity, HomeActivity.class);
    }

    /**
     * Looks inside whatever fragment sits in center_container, so it must only be called once the
     * coupons tab is shown and its view exists.
     */
    private RecyclerView couponList() {
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.center_container)
                .getView().findViewById(R.id.swipe_target);
    }

    /** The coupon rows now shown (header and footer left out), each as its texts joined by |. */
    private List<String> coupons() {
        List<String> rows = new ArrayList<>();
        Fragment coupons = activity.getSupportFragmentManager().findFragmentById(R.id.center_container);
        // Returns an empty list while the tab switch has not yet put a CenterFragment with a view
        // there, so a waitFor poll sees size 0 instead of throwing.
        if (!(coupons instanceof CenterFragment) || coupons.getView() == null) return rows;
        for (View item : items(couponList())) {
            // Only coupon rows have a card_layout; the header and footer rows lack it and are
            // skipped.
            if (item.findViewById(R.id.card_layout) == null) continue;
            rows.add(String.join("|", ((TextView) item.findViewById(R.id.coupon_type)).getText(),
                    ((TextView) item.findViewById(R.id.store_name)).getText(),
                    ((TextView) item.findViewById(R.id.amount)).getText(),
                    ((TextView) item.findViewById(R.id.status_text)).getText()));
        }
        return rows;
    }

    /**
     * Taps the list's header row, takes the newest dialog, types the code into the first EditText
     * inside it and presses the positive button. Any server reply is left for the caller to await.
     */
    private void redeem(String code) {
        tap(items(couponList()).get(0).findViewById(R.id.header_layout));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) withEditText(dialog.getWindow().getDecorView())).setText(code);
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search in child order; returns the first EditText met, or null when the tree
     * holds none.
     */
    private static View withEditText(View root) {
        if (root instanceof android.widget.EditText) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withEditText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void myCouponsListRedeemACodeAndShowTheProductsOfAnUnusedOne() {
        signInDemo();
        openCentre();
        tap(view(R.id.tab_two));
        waitFor("my coupons", () -> coupons().size() == 1);
        assertEquals("满50减8|Drareno Select专用券|8|未使用", coupons().get(0));

        // An empty code is refused at once with a toast, while an unknown code is refused only
        // when the server replies, hence the waitFor for its message.
        redeem("");
        assertEquals("请输入优惠券码", toast());
        redeem("NOSUCHCODE");
        waitFor("the server's refusal", () -> "This coupon code is not valid".equals(toast()));
        // The redeemed coupon must appear at position 0, above the existing one, and the server's
        // own list must then hold two.
        redeem("welcome5");
        waitFor("the new coupon on top", () -> coupons().size() == 2);
        assertEquals("代金券|Drareno Select专用券|5|未使用", coupons().get(0));
        assertEquals(2, callAsUser("GET", "/user/coupons?p=1&size=20", null).getAsJsonObject("data")
                .getAsJsonArray("coupons").size());

        // Adapter position 2 is the older unused coupon, because 0 is the header and 1 the new
        // coupon. Its action opens CenterListFragment without changing the cart's single item.
        tap(items(couponList()).get(2).findViewById(R.id.action_layout));
        waitForPage(CenterListFragment.class);
        assertEquals(1, AppDataCache.getInstance().getCartItems().size());
        RecyclerView grid = view(R.id.recyclerView);
        int merchantProducts = callAsUser("GET", "/coupon/2/products?p=1&size=20", null).getAsJsonObject("data")
                .getAsJsonArray("products").size();
        waitFor("the coupon's products", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == merchantProducts);
        // Guards against the grid and the server both having zero products, which would make the
        // equality above hold trivially.
        assertTrue(merchantProducts > 0);
    }

    @Test
    public void aRowReboundToAUsedCouponNoLongerOpensTheCouponItShowedBefore() {
        signInDemo();
        // Before the screen opens, coupon 501 is spent on an order and WELCOME5 is redeemed, so
        // the list has an unused coupon on top and a used one below.
        callAsUser("POST", "/order", "address_id=301&sku_info=901:5&coupons=501");
        callAsUser("POST", "/coupon/exchange", "code=WELCOME5");
        openCentre();
        tap(view(R.id.tab_two));
        waitFor("my coupons", () -> coupons().size() == 2);
        assertEquals("代金券|Drareno Select专用券|5|未使用", coupons().get(0));
        assertEquals("满50减8|Drareno Select专用券|8|已使用", coupons().get(1));

        int inCart = AppDataCache.getInstance().getCartItems().size();
        RecyclerView list = couponList();
        // One holder of the row type is bound first to position 1, then to 2, as RecyclerView does
        // when it recycles a row while scrolling. Tapping it must act for the used coupon now
        // bound, not the earlier one.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(row, 1);
        list.getAdapter().bindViewHolder(row, 2); // the same row view, scrolled on to the used coupon
        tap(row.itemView.findViewById(R.id.action_layout));
        // The used coupon's action must neither add to the cart nor leave the coupon list.
        assertEquals(inCart, AppDataCache.getInstance().getCartItems().size());
        assertTrue(page() instanceof CouponListFragment);
    }

    /** An implementation of type whose every call goes to answer. */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, InvocationHandler answer) {
        // Works only for interfaces; every call, whatever its method, reaches the handler with the
        // method and its arguments.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, answer);
    }

    @Test
    public void aFailedLoadMoreOfCouponsOrFavouritesIsAskedForAgainNotSkipped() {
        // pages records the p value of every CenterApi call, and told the name of every view
        // method the presenters call, one entry per failure.
        List<Object> pages = new ArrayList<>();
        List<String> told = new ArrayList<>();
        // Every call fails with an IOException, and its first argument is read as the query map
        // carrying the page number.
        CenterApi offline = stub(CenterApi.class, (proxy, method, args) -> {
            pages.add(((Map<?, ?>) args[0]).get("p"));
            return Observable.error(new IOException("offline"));
        });
        // The list add returns true, so both branches yield null, which is what the void view
        // methods need.
        CouponPresenter coupons = new CouponPresenter(stub(CenterView.class, (proxy, method, args) -> told.add(method.getName()) ? null : null), offline);
        // A first load asks page 1 and fails; a load-more asks page 2 and fails; the next
        // load-more must ask page 2 again, not 3, so the expected list is 1, 2, 2.
        coupons.loadCoupons(false);
        waitFor("the first failure", () -> told.size() == 1);
        coupons.loadCoupons(true);
        waitFor("the second failure", () -> told.size() == 2);
        coupons.loadCoupons(true);
        waitFor("the third failure", () -> told.size() == 3);
        assertEquals(Arrays.asList("1", "2", "2"), pages);

        // The grid hands the presenter its own query map; after the failed page-2 request the
        // presenter has stepped p back to 1 in that same map.
        Map<String, String> favourites = new HashMap<>();
        favourites.put("p", "2"); // the grid asks for its second page
        new CollectPresenter(offline, stub(CollectView.class, (proxy, method, args) -> told.add(method.getName()) ? null : null))
                .loadMoreCollected(favourites);
        waitFor("the grid's failure", () -> told.size() == 4);
        assertEquals("1", favourites.get("p"));
    }

    @Test
    public void noCouponsShowTheEmptyPageWhichOpensTheCouponList() {
        signInNewUser();
        openCentre();
        tap(view(R.id.tab_two));
        // The fragment and its view exist only after the tab switch is processed, so each is
        // null-checked before empty_view is read.
        waitFor("the empty page", () -> {
            Fragment coupons = activity.getSupportFragmentManager().findFragmentById(R.id.center_container);
            return coupons != null && coupons.getView() != null
                    && coupons.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
        });
        tap(activity.getSupportFragmentManager().findFragmentById(R.id.center_container).getView().findViewById(R.id.empty_view));
        Intent started = waitForStarted(activity, CouponActivity.class);
        // The started CouponActivity must name the coupon main fragment under the fragment_type
        // key.
        assertEquals(activity.getString(R.string.coupon_main_fragment),
                started.getStringExtra(activity.getString(R.string.fragment_type)));
    }
}
