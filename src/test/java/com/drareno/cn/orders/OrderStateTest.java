/*
 * Follows single orders through their states: the detail of a new order, cancelling a paid one
 * from the list or the detail, the logistics of a shipped one, and confirming completion. Orders
 * are created and paid through server calls, and statusOf and order read them back, so each UI
 * step can be checked against the server's state. As the assertions show, the server reports
 * status 4 once paid, -1 once cancelled and 8 once completed.
 */
package com.drareno.cn.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.comment.view.CommentActivity;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.biz.orders.view.ExpressInfoFragment;
import com.drareno.cn.biz.orders.view.OrderDetailFragment;
import com.drareno.cn.biz.orders.view.OrdersActivity;
import com.drareno.cn.biz.orders.view.OrdersFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Jobs 2, 4 and 5: the detail of an order, cancelling it, its logistics, confirming completion. */
public class OrderStateTest extends OrdersScreenTest {

    private int paidOrder() {
        int id = placeOrder("101:1");
        // Payment is prepared first and then reported finished, with a payment id built from the
        // order id; the status check makes sure each test starts from a paid order.
        call("/pay/alipay/prepare", token, "order_id=" + id);
        call("/order/" + id + "/payment/result", token, "finished=true&msg=&payment_id=A" + id + "-1");
        assertEquals(4, statusOf(id));
        return id;
    }

    @Test
    public void theDetailOfANewOrderShowsItsStateItemsAddressAmountsAndButtons() {
        // Two products: goods of 78.00 plus 25.00 shipping give the real amount of 103.00.
        int id = placeOrder("101:1,201:1");
        openOrders(id);
        waitForPage(OrderDetailFragment.class);
        assertEquals("Awaiting payment", text(R.id.status_text));
        assertEquals(String.valueOf(id), text(R.id.order_id_text));
        assertEquals("Matcha Kit Kat", ((TextView) row(R.id.item_list, 0).findViewById(R.id.item_title_text)).getText().toString());
        assertEquals("×1", ((TextView) row(R.id.item_list, 1).findViewById(R.id.item_quantity_text)).getText().toString());
        assertEquals("Dana Lee", text(R.id.receiver_name_text));
        assertEquals("Guangdong,Shenzhen,Nanshan,1 Keji Road", text(R.id.address_text));
        assertEquals("￥78.00", text(R.id.goods_total_text));
        assertEquals("￥25.00", text(R.id.shipping_fee_text));
        assertEquals("￥103.00", text(R.id.real_amount_text));
        assertEquals(View.VISIBLE, view(R.id.pay_bar).getVisibility());
        // An unpaid order shows the pay bar and hides the logistics button.
        assertEquals(View.GONE, view(R.id.btn_receive).getVisibility());
    }

    @Test
    public void aPaidOrderIsCancelledFromTheListWithTheChosenReason() {
        final int id = paidOrder();
        openOrders(null);
        waitForPage(OrdersFragment.class);
        // On a paid row, first_text opens the cancel panel, while on an unpaid row it read pay
        // now.
        tap(row(R.id.ordersList, 0).findViewById(R.id.first_text));
        assertEquals(View.VISIBLE, view(R.id.cancel_order_layout).getVisibility());
        tap(R.id.pendingRefund);
        tap(R.id.receipt_confirm);

        waitFor("the order cancelled", () -> statusOf(id) == -1);
        // The stored reason is the text of the option tapped, and the payment is marked refunded.
        assertEquals(activity.getString(R.string.pending_refund), order(id).get("cancel_reason").getAsString());
        assertEquals("refunded", order(id).get("payment_status").getAsString());
        waitFor("the row to show it", () -> activity.getString(R.string.txt_order_state_cancel).equals(
                ((TextView) row(R.id.ordersList, 0).findViewById(R.id.third_text)).getText().toString()));
    }

    @Test
    public void theDetailCancelsAPaidOrderButNotAReceivedOne() {
        final int id = paidOrder();
        openOrders(id);
        waitForPage(OrderDetailFragment.class);
        // In the detail, the action button opens pay_panel, and the option tapped there is stored
        // as the cancel reason.
        tap(R.id.action_button);
        assertEquals(View.VISIBLE, view(R.id.pay_panel).getVisibility());
        tap(R.id.pay_visa);
        tap(R.id.confirm_order_btn);
        waitFor("the order cancelled", () -> statusOf(id) == -1);
        assertEquals(activity.getString(R.string.pay_visa), order(id).get("cancel_reason").getAsString());
        waitFor("the detail to say so", () -> activity.getString(R.string.txt_order_state_cancel).equals(text(R.id.status_text)));
        assertEquals(View.GONE, view(R.id.pay_panel).getVisibility());

        openOrders(RECEIVED);
        waitForPage(OrderDetailFragment.class);
        tap(R.id.action_button);
        tap(R.id.confirm_order_btn);
        // The server refuses to cancel a received order, the refusal arrives as a toast, and the
        // status stays 8.
        waitFor("the refusal", () -> "This order can no longer be cancelled".equals(toast()));
        assertEquals(8, statusOf(RECEIVED));
    }

    @Test
    public void theLogisticsOfAShippedOrderShowNewestFirstAndBackReturnsToTheDetail() {
        openOrders(SHIPPED);
        waitForPage(OrderDetailFragment.class);
        tap(R.id.btn_receive);
        waitForPage(ExpressInfoFragment.class);
        // The tracking code is built from the order id, so each shipped order has its own code.
        assertEquals("SF" + (7100000000L + SHIPPED), text(R.id.txt_tracking_code));
        assertEquals(activity.getString(R.string.express_company_text) + "SF Express", text(R.id.txt_express_company));
        RecyclerView logs = list(R.id.express_log_list);
        // Three log entries, with the newest at row 0.
        assertEquals(3, logs.getAdapter().getItemCount());
        assertEquals("The parcel is out for delivery",
                ((TextView) row(R.id.express_log_list, 0).findViewById(R.id.express_log_desc)).getText().toString());

        // Back removes the logistics page and returns to the detail of the same order.
        activity.onBackPressed();
        waitForPage(OrderDetailFragment.class);
        assertEquals("Shipped", text(R.id.status_text));
    }

    @Test
    public void aFailedLogisticsLookupCanBeTappedAgain() {
        openOrders(SHIPPED);
        waitForPage(OrderDetailFragment.class);
        // Only the first lookup fails, so the first tap leaves the detail in place and the second
        // one opens the logistics page.
        failOnce(((OrdersActivity) activity).presenter, "getExpressInfo");
        tap(R.id.btn_receive);
        tap(R.id.btn_receive);
        waitForPage(ExpressInfoFragment.class);
    }

    @Test
    public void confirmingCompletionCompletesTheOrderAndTheButtonOpensTheReview() {
        openOrders(null);
        waitForPage(OrdersFragment.class);
        tap(row(R.id.ordersList, 0));
        waitForPage(OrderDetailFragment.class);
        // No order is placed in this test, so the newest row is the shipped order.
        assertEquals(String.valueOf(SHIPPED), text(R.id.order_id_text));
        tap(R.id.secondary_button);
        // The secondary button asks for confirmation first, and answering yes sends the
        // completion.
        answerDialog(true);

        waitFor("the order completed", () -> statusOf(SHIPPED) == 8);
        waitFor("the detail to say so", () -> activity.getString(R.string.status_completed).equals(text(R.id.status_text)));
        // Once the order is completed, the same button turns into write review and opens the
        // review screen.
        assertEquals(activity.getString(R.string.write_review), text(R.id.secondary_button));
        tap(R.id.secondary_button);
        Intent review = waitForStarted(CommentActivity.class);
        // The order travels inside a bundle stored under "order", and inside that bundle as a
        // parcelable also keyed "order".
        Order order = review.getBundleExtra("order").getParcelable("order");
        assertEquals(SHIPPED, order.id);

        activity.onBackPressed();
        waitForPage(OrdersFragment.class);
        // Coming back from the detail reloads the list, so the first row now shows the new state.
        waitFor("the list reloaded", () -> "Received".equals(
                ((TextView) row(R.id.ordersList, 0).findViewById(R.id.third_text)).getText().toString()));
    }
}
