/*
 * Pays an order placed fresh on the server, from the orders list and from the order detail, by
 * Alipay and by WeChat. WXStandIn and AlipayStandIn set what the SDKs answer. The tests then check
 * the order's status and payment_method on the server and the status the screen shows. The last
 * test makes the presenters' pay requests fail once each and checks that the loading ends with the
 * network error toast.
 */
package com.drareno.cn.orders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayStandIn;
import com.drareno.cn.R;
import com.drareno.cn.biz.orders.view.OrderDetailFragment;
import com.drareno.cn.biz.orders.view.OrdersFragment;
import com.drareno.cn.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: paying an unpaid order by Alipay or WeChat; the app reports the SDK's answer. */
public class PaymentTest extends OrdersScreenTest {

    @Test
    public void payingFromTheListByAlipayMakesTheOrderPaid() {
        // The test relies on the order just placed being the first row of the list.
        final int id = placeOrder("101:1");
        // Set before the pay button is tapped, so the Alipay answer is paid.
        AlipayStandIn.setPaid(true);
        openOrders(null);
        waitForPage(OrdersFragment.class);
        // first_text of an unpaid row opens the payment chooser on the list.
        tap(row(R.id.ordersList, 0).findViewById(R.id.first_text));
        assertEquals(View.VISIBLE, view(R.id.payment_choose_layout).getVisibility());
        tap(R.id.pay_button);

        // Status 4 is what the server holds once this order is paid. The server is polled because
        // the answer reaches it after the tap returns.
        waitFor("the order paid", () -> statusOf(id) == 4);
        assertEquals("alipay", order(id).get("payment_method").getAsString());
        // row() runs on each check so a rebound row is read afresh; the list shows Awaiting
        // shipment once it has reloaded the order.
        waitFor("the list to show it", () -> "Awaiting shipment".equals(
                ((TextView) row(R.id.ordersList, 0).findViewById(R.id.third_text)).getText().toString()));
    }

    @Test
    public void payingFromTheListByWeChatGoesThroughItsAnswer() {
        final int id = placeOrder("101:1");
        openOrders(null);
        waitForPage(OrdersFragment.class);
        tap(row(R.id.ordersList, 0).findViewById(R.id.first_text));
        tap(R.id.wechat_layout);
        // WeChat is not installed after WXStandIn.reset(), so choosing it only shows the tip and
        // leaves the WeChat check hidden.
        assertEquals(activity.getString(R.string.wechat_exist_tip), toast());
        assertEquals(View.GONE, view(R.id.wechat_check).getVisibility());

        WXStandIn.setInstalled(true);
        WXStandIn.setPayAnswersPaid(true);
        // With WeChat installed, the same tap selects it.
        tap(R.id.wechat_layout);
        tap(R.id.pay_button);
        // The pay tap starts WXPayEntryActivity; starting it here with that intent lets it handle
        // the answer, while activity stays on the orders screen.
        Intent answer = waitForStarted(WXPayEntryActivity.class);
        start(WXPayEntryActivity.class, answer);
        waitFor("the order paid", () -> statusOf(id) == 4);
        assertEquals("wechat", order(id).get("payment_method").getAsString());
    }

    @Test
    public void theDetailPaysByTheChosenWayAndACancelledAnswerLeavesItUnpaid() {
        final int id = placeOrder("101:1");
        openOrders(id);
        waitForPage(OrderDetailFragment.class);
        // The pay bar is shown on the detail of this unpaid order.
        assertEquals(View.VISIBLE, view(R.id.pay_bar).getVisibility());

        // Alipay (the default) answers cancelled: reported, and the order stays unpaid
        tap(R.id.pay_button);
        // pay_button opens the chooser, and btn_pay confirms it with the way selected, Alipay when
        // none was picked.
        tap(R.id.btn_pay);
        waitForPage(OrderDetailFragment.class);
        // Status 0 is the unpaid status the order started with.
        assertEquals(0, statusOf(id));
        assertEquals("Awaiting payment", text(R.id.status_text));

        // the WeChat row pays by WeChat
        WXStandIn.setInstalled(true);
        WXStandIn.setPayAnswersPaid(true);
        tap(R.id.pay_button);
        // btn_wechat switches the chooser to WeChat before confirming.
        tap(R.id.btn_wechat);
        tap(R.id.btn_pay);
        start(WXPayEntryActivity.class, waitForStarted(WXPayEntryActivity.class));
        // The last request the WeChat SDK received is a payment request.
        assertTrue(WXStandIn.lastRequest() instanceof PayReq);
        waitFor("the detail to show it paid", () -> "Awaiting shipment".equals(text(R.id.status_text)));
        assertEquals("wechat", order(id).get("payment_method").getAsString());
    }

    @Test
    public void aPayRequestThatFailsEndsTheLoadingAndSaysSoOnTheListAndTheDetail() {
        placeOrder("101:1");
        // WeChat is installed so choosing it is accepted and its pay request is the one made.
        WXStandIn.setInstalled(true);
        openOrders(null);
        waitForPage(OrdersFragment.class);
        // Each pay call of the list's presenter fails once: the first attempt below goes through
        // Alipay, the second through WeChat.
        failOnce(field(page(), "presenter"), "alipayPlaceOrder", "wechatPlaceOrder");
        tap(row(R.id.ordersList, 0).findViewById(R.id.first_text));
        tap(R.id.pay_button);
        waitForPage(OrdersFragment.class);
        assertToldOfTheNetworkError();
        tap(row(R.id.ordersList, 0).findViewById(R.id.first_text));
        tap(R.id.wechat_layout);
        tap(R.id.pay_button);
        waitForPage(OrdersFragment.class);
        assertToldOfTheNetworkError();

        // Tapping the row itself, not first_text, opens the detail; that page has its own
        // presenter field, so failOnce is applied to it again.
        tap(row(R.id.ordersList, 0));
        waitForPage(OrderDetailFragment.class);
        failOnce(field(page(), "presenter"), "alipayPlaceOrder", "wechatPlaceOrder");
        tap(R.id.pay_button);
        tap(R.id.btn_pay);
        waitForPage(OrderDetailFragment.class);
        assertToldOfTheNetworkError();
        tap(R.id.pay_button);
        tap(R.id.btn_wechat);
        tap(R.id.btn_pay);
        waitForPage(OrderDetailFragment.class);
        assertToldOfTheNetworkError();
    }

    private void assertToldOfTheNetworkError() {
        assertEquals(activity.getString(R.string.error_network), toast());
        // The toast is cleared after each check, so the next check cannot pass on this same toast.
        ShadowToast.reset();
    }
}
