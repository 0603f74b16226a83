/*
 * Drives the coupon centre under Robolectric against the test server. Each test opens
 * CouponActivity with one intent extra, built from a pair of string resources, and that extra
 * picks the list, the claim flow or the help page. Every list read goes through list(), which
 * waits for CouponListFragment's RecyclerView to be visible with an adapter and then lays it out,
 * so rows are read by adapter position after that wait. Claims are checked on the server through
 * call with the base class's token after signIn, not only on screen.
 */
package com.drareno.cn.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drareno.cn.R;
import com.drareno.cn.api.CouponApi;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.center.view.CenterListFragment;
import com.drareno.cn.biz.coupon.presenter.CouponPresenter;
import com.drareno.cn.biz.coupon.v.CouponActivity;
import com.drareno.cn.biz.coupon.v.CouponHelpFragment;
import com.drareno.cn.biz.coupon.v.CouponListFragment;
import com.drareno.cn.biz.coupon.v.CouponTipFragment;
import com.google.gson.JsonElement;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The coupon centre. Listed coupons, in order: 1 (20 off from 100), 2 (8 off from 50, held by the
 * demo user), 3 (50 off from 200), 4 (shipping, 15), 6 (expired), 7 (not started yet) and 8
 * (shipping, 10, run out).
 */
public class CouponCentreTest extends CartScreenTest {

    /** Opens the centre with the extra that a caller puts: key and value as string resources. */
    private CouponActivity open(int key, int value) {
        // Both key and value are resolved through the application's resources, so the extra is the
        // same one a caller puts by resource id; the tests differ only in the pair they pass.
        String k = RuntimeEnvironment.getApplication().getString(key);
        String v = RuntimeEnvironment.getApplication().getString(value);
        return start(CouponActivity.class, new Intent().putExtra(k, v));
    }

    /**
     * Waits until the list fragment is shown, its RecyclerView is VISIBLE and it has an adapter,
     * then forces a layout pass on the fragment root, so that rows have view holders at their
     * adapter positions before they are read.
     */
    private static RecyclerView list(final CouponActivity activity) {
        // The fragment lookup is null-checked first and the rest of the condition short-circuits
        // on it, because the fragment may not be added yet on the first polls.
        waitFor("the coupons", () -> shown(activity, CouponListFragment.class) != null
                && shown(activity, CouponListFragment.class).getView().findViewById(R.id.recyclerView_coupon)
                .getVisibility() == View.VISIBLE && ((RecyclerView) shown(activity, CouponListFragment.class)
                .getView().findViewById(R.id.recyclerView_coupon)).getAdapter() != null);
        View root = shown(activity, CouponListFragment.class).getView();
        layOut(root);
        return (RecyclerView) root.findViewById(R.id.recyclerView_coupon);
    }

    /**
     * Calls list() again on every read, so a reload in between is waited out;
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, and then
     * itemView throws.
     */
    private static View row(CouponActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The row's status label, which is the text the claim state is asserted by.
     */
    private static String label(CouponActivity activity, int position) {
        return text(row(activity, position), R.id.statusText_tv);
    }

    /**
     * With the extra pair the home screen uses, positions follow the class comment with coupon 5
     * absent: position 3 is coupon 4, and positions 4, 5 and 6 are coupons 6, 7 and 8, each with
     * its own status label.
     */
    @Test
    public void theHomeScreensLinkListsTheCouponsWithTheirStates() {
        signIn(DEMO, "demo1234");
        CouponActivity activity = open(R.string.intent_product_key, R.string.goToCouponLIst);

        assertEquals("优惠券", text(activity.getWindow().getDecorView(), R.id.tv_center));
        assertEquals(8, list(activity).getAdapter().getItemCount());   // 7 coupons and the footer
        assertEquals("满100减20", text(row(activity, 0), R.id.threshold_tv));
        assertEquals("立即领取", label(activity, 0));
        assertEquals("立即使用", label(activity, 1));
        assertEquals("包邮券", text(row(activity, 3), R.id.threshold_tv));
        assertEquals("已失效", label(activity, 4));
        assertEquals("未开始", label(activity, 5));
        assertEquals("已领完", label(activity, 6));
    }

    /**
     * Without a session, the first tap on coupon 1 only starts AccountActivity. After signIn, the
     * same tap claims it, and held asks the server. The divider gap is measured before the claim's
     * reload and again after it, so a reload that added or dropped an item decoration would fail
     * the equality.
     */
    @Test
    public void claimingNeedsASessionThenKeepsTheCoupon() {
        CouponActivity activity = open(R.string.action_name, R.string.bind_coupon);
        tap(row(activity, 0).findViewById(R.id.actionArea_ll));
        waitForStarted(activity, AccountActivity.class);

        signIn(DEMO, "demo1234");
        int gap = gap(activity);
        tap(row(activity, 0).findViewById(R.id.actionArea_ll));
        waitForToast("The coupon is yours");
        assertTrue(held(1));
        waitFor("the list again", () -> "立即使用".equals(label(activity, 0)));
        // the reload keeps one divider between the rows
        assertEquals(gap, gap(activity));

        // a refused claim shows the message and takes the spinner down
        assertOk(call("/coupon/3/apply", token, ""));
        // Coupon 3 has already been claimed straight on the server, so tapping its row at position
        // 2 makes the app's claim fail on the refusal path.
        tap(row(activity, 2).findViewById(R.id.actionArea_ll));
        waitForToast("You already have this coupon");
        // The refusal must hide the progress bar that the tap showed.
        assertTrue(shown(activity, CouponListFragment.class).getView().findViewById(R.id.progressBar)
                .getVisibility() != View.VISIBLE);
    }

    /**
     * The holder of row 0 is rebound to position 4, reusing the view as scrolling does. The tap
     * must act on the new binding. So no claim starts, which shows as a hidden progress bar, and
     * coupon 1 is still not held on the server.
     */
    @Test
    public void aRowReboundToAnExpiredCouponNoLongerClaimsTheOneItShowedBefore() {
        signIn(DEMO, "demo1234");
        CouponActivity activity = open(R.string.intent_product_key, R.string.goToCouponLIst);
        RecyclerView list = list(activity);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        list.getAdapter().bindViewHolder(row, 4); // the same row view, scrolled on to the expired coupon
        assertEquals("已失效", text(row.itemView, R.id.statusText_tv));
        tap(row.itemView.findViewById(R.id.actionArea_ll));
        assertTrue(shown(activity, CouponListFragment.class).getView().findViewById(R.id.progressBar)
                .getVisibility() != View.VISIBLE);
        assertFalse(held(1));
    }

    @Test
    public void offlineLoadingAndClaimingSayNetworkErrorAndTheNextLoadMoreAsksForTheSamePage() {
        signIn(DEMO, "demo1234");
        CouponActivity activity = open(R.string.intent_product_key, R.string.goToCouponLIst);
        list(activity);
        // The page's own presenter is left alone; a second CouponPresenter is built on the same
        // fragment with a failing API, so its error paths act on the real views.
        CouponListFragment page = (CouponListFragment) shown(activity, CouponListFragment.class);
        final List<Object> pages = new ArrayList<>();
        // A dynamic proxy of CouponApi whose every method returns an Observable that fails with
        // IOException.
        CouponApi offline = (CouponApi) Proxy.newProxyInstance(CouponApi.class.getClassLoader(),
                new Class<?>[]{CouponApi.class}, (proxy, method, args) -> {
                    // Records the p entry of a Map first argument, which is the page asked for;
                    // calls whose first argument is not a Map are not recorded.
                    if (args[0] instanceof Map) pages.add(((Map<?, ?>) args[0]).get("p"));
                    return Observable.error(new IOException("offline"));
                });
        CouponPresenter presenter = new CouponPresenter(page, offline); // the page's calls, with the network down
        SwipyRefreshLayout spinner = (SwipyRefreshLayout) page.getView().findViewById(R.id.swipeRefreshLayout_coupon);
        // One refresh, then two load-mores. The spinner is turned on by hand, as the list's
        // gestures would, so the wait proves that the error path turns it off and that each
        // failure shows the network-error toast.
        for (boolean loadMore : new boolean[]{false, true, true}) {
            spinner.setRefreshing(true); // as a pull-down or the end of the list starts it
            presenter.loadCoupons(loadMore);
            waitFor("the spinner to stop", () -> !spinner.isRefreshing());
            assertEquals(activity.getString(R.string.error_network), toast());
        }
        // Refresh asks for page 1. The first load-more asks for page 2 and fails. The second
        // load-more asks for page 2 again, so a failed page does not move the page counter on.
        assertEquals(Arrays.asList("1", "2", "2"), pages);

        View bar = page.getView().findViewById(R.id.progressBar);
        bar.setVisibility(View.VISIBLE); // as the tap on a coupon to claim it does
        // Claiming coupon 1 at row 0 with the network down must hide the bar, just as a failed
        // load stops the spinner.
        presenter.claimCoupon(1, 0, activity);
        waitFor("the bar to go", () -> bar.getVisibility() != View.VISIBLE);
    }

    /**
     * Pixels between the bottom of row 0 and the top of row 1, which is the space the list's
     * decorations leave between rows.
     */
    private static int gap(CouponActivity activity) {
        return row(activity, 1).getTop() - row(activity, 0).getBottom();
    }

    /**
     * Fetches the user's coupons with the current token and returns true on the first entry with
     * this id; an empty list gives false.
     */
    private boolean held(int couponId) {
        for (JsonElement c : call("/user/coupons", token, null).getAsJsonObject("data").getAsJsonArray("coupons")) {
            if (c.getAsJsonObject().get("id").getAsInt() == couponId) return true;
        }
        return false;
    }

    /**
     * Tapping held coupon 2 leaves exactly one cart item in AppDataCache, with id 2, and shows
     * CenterListFragment; back must return to the coupon list's title.
     */
    @Test
    public void aClaimedCouponIsKeptForTheCartAndShowsItsProducts() {
        signIn(DEMO, "demo1234");
        CouponActivity activity = open(R.string.intent_product_key, R.string.goToCouponLIst);

        tap(row(activity, 1).findViewById(R.id.actionArea_ll));
        assertEquals(1, AppDataCache.getInstance().getCartItems().size());
        assertEquals(Integer.valueOf(2), AppDataCache.getInstance().getCartItems().get(0).id);
        assertNotNull(shown(activity, CenterListFragment.class));
        activity.onBackPressed();
        idle();
        assertEquals("优惠券", text(activity.getWindow().getDecorView(), R.id.tv_center));
    }

    /**
     * The fragment_type extra opens the help page. Its button adds the tip fragment, and the tip's
     * back button removes it again while the help fragment stays shown.
     */
    @Test
    public void theHelpPageOpensAndClosesItsTip() {
        CouponActivity activity = open(R.string.fragment_type, R.string.coupon_help_fragment);

        assertEquals("优惠券说明", text(activity.getWindow().getDecorView(), R.id.tv_center));
        tap(shown(activity, CouponHelpFragment.class).getView().findViewById(R.id.openTipFgBtn));
        assertNotNull(shown(activity, CouponTipFragment.class));
        tap(shown(activity, CouponTipFragment.class).getView().findViewById(R.id.backBtn));
        assertNull(shown(activity, CouponTipFragment.class));
        assertNotNull(shown(activity, CouponHelpFragment.class));
    }
}
