/*
 * Covers the orders list screen: rows newest first, a row opening its detail or product, a pull to
 * reload, paging at the end of the list, recovery after failed requests, and the empty page.
 * Orders are placed through the server, the screen is opened with openOrders, and waitForPage
 * holds each test until the expected fragment is shown. Rows are then read or tapped through the
 * list helpers, and failOnce makes a single presenter call fail.
 */
package com.drareno.cn.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.biz.orders.view.EmptyOrderFragment;
import com.drareno.cn.biz.orders.view.OrderDetailFragment;
import com.drareno.cn.biz.orders.view.OrdersActivity;
import com.drareno.cn.biz.orders.view.OrdersFragment;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 1: my orders, paged, with pull to reload, the empty page, and the ways out of a row. */
public class OrderListTest extends OrdersScreenTest {

    private String rowText(int position, int id) {
        // Throws if the row is not laid out or has no TextView with that id.
        return ((TextView) row(R.id.ordersList, position).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheOrdersNewestFirstAndARowOpensItsDetailOrItsProduct() {
        int id = placeOrder("101:1");
        openOrders(null);
        waitForPage(OrdersFragment.class);

        // Three rows: the order just placed, above the two orders that the other tests reach as
        // SHIPPED and RECEIVED.
        assertEquals(3, list(R.id.ordersList).getAdapter().getItemCount());
        // The view with id refund holds the order number in a row.
        assertEquals(String.valueOf(id), rowText(0, R.id.refund));
        assertEquals("Awaiting payment", rowText(0, R.id.third_text));
        assertEquals(activity.getString(R.string.pay_now), rowText(0, R.id.first_text));
        assertEquals("Shipped", rowText(1, R.id.third_text));
        assertEquals("Received", rowText(2, R.id.third_text));

        RecyclerView pictures = (RecyclerView) row(R.id.ordersList, 0).findViewById(R.id.buy);
        // The nested picture list has no size until measured and laid out, and before that
        // findViewHolderForAdapterPosition(0) would return null.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 480, 200);
        tap(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_pic));
        // The number before the colon in the order spec is the product the detail screen receives.
        assertEquals(101, waitForStarted(ProductDetailActivity.class).getIntExtra("productId", 0));

        tap(row(R.id.ordersList, 0));
        waitForPage(OrderDetailFragment.class);
        assertEquals(String.valueOf(id), text(R.id.order_id_text));
    }

    @Test
    public void pullingReloadsAndReachingTheEndLoadsTheNextPageOnce() {
        for (int i = 0; i < 45; i++) placeOrder("401:1");
        openOrders(null);
        waitForPage(OrdersFragment.class);
        RecyclerView list = list(R.id.ordersList);
        // 45 new orders plus the two already there make 47, but the first page holds only 20.
        assertEquals(20, list.getAdapter().getItemCount());

        int newest = placeOrder("101:1");
        SwipyRefreshLayout.OnRefreshListener pull = field(page(), "refreshListener");
        pull.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor("the new order on top", () -> rowText(0, R.id.refund).equals(String.valueOf(newest)));
        // A reload replaces the first page instead of adding to it, so the count stays at 20 while
        // the new order takes the top.
        assertEquals(20, list.getAdapter().getItemCount());

        dragToEnd(list);
        waitFor("page 2", () -> list.getAdapter().getItemCount() > 20);
        // The extra idles leave room for a second load to slip in; the count of 40 shows that
        // reaching the end asked for a single page.
        for (int i = 0; i < 20; i++) idle();
        // one page more (orders 21 to 40 of 48), not pages 2 and 3 at once
        assertEquals(40, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedReloadKeepsTheListAndAFailedNextPageIsAskedForAgain() throws Exception {
        for (int i = 0; i < 45; i++) placeOrder("401:1");
        openOrders(null);
        waitForPage(OrdersFragment.class);
        RecyclerView list = list(R.id.ordersList);
        // The first failure hits the pull to reload, the second the next page; in both cases the
        // 20 rows already shown are kept.
        failOnce(field(page(), "presenter"), "getOrderList");
        pullDown(field(page(), "refreshLayout"));
        idle();
        failOnce(field(page(), "presenter"), "getOrderList");
        dragToEnd(list);
        assertEquals(20, list.getAdapter().getItemCount());

        // The list is scrolled back to the top so that the next drag reaches the end afresh and
        // asks for page 2 again.
        list.scrollToPosition(0);
        idle();
        dragToEnd(list);
        waitFor("page 2", () -> list.getAdapter().getItemCount() > 20);
        assertEquals(40, list.getAdapter().getItemCount()); // orders 21 to 40 of 47, not 41 to 47
    }

    @Test
    public void withNoOrdersTheEmptyPageTakesTheListsPlaceAndLeadsHome() {
        // This account has no orders, so the list comes back empty.
        token = logIn("13900139000", "lin12345");
        openOrders(null);
        waitForPage(EmptyOrderFragment.class);
        // the empty list is not kept under the empty page, so back leaves the screen
        assertEquals(1, ((OrdersActivity) activity).getSupportFragmentManager().getBackStackEntryCount());
        tap(R.id.to_home_btn);
        waitForStarted(HomeActivity.class);
    }
}
