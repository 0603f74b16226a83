/*
 * Tests the cart screen against the live server: loading lines grouped by merchant, changing
 * quantities within stock, checking and unchecking lines, deleting, address selection,
 * per-merchant shipping fees, stock shortfalls and placing the order. Each test signs in,
 * sometimes reshapes the cart or addresses through direct calls, opens the cart, and waits for a
 * settled pay amount before acting. After each action it checks both the screen and the server's
 * cart through serverCart. Network failures are injected with failRequests to check that the cart
 * stays as it was and reports the error.
 */
package com.drareno.cn.cart;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.address.view.MyAddressActivity;
import com.drareno.cn.biz.cart.view.EmptyCartFragment;
import com.drareno.cn.biz.cart.view.ShoppingCartActivity;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.biz.orders.view.OrdersActivity;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.vendor.IdRes;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart screen against the server. The demo user's cart: 2 x Matcha Kit Kat (sku 101, 29.00) and
 * 1 x Hyaluronic Face Mask (sku 501, 69.00), both of merchant 1 (shipping 10.00, free from 99.00),
 * and coupon 2 (8.00 off from 50.00).
 */
public class CartTest extends CartScreenTest {

    private static final String KIT_KAT = "Matcha Kit Kat";
    private static final String MASK = "Hyaluronic Face Mask";

    @Test
    public void opensTheCartByMerchantWithItsLines() {
        signIn(DEMO, "demo1234");
        ShoppingCartActivity activity = openCart();

        // 2 x 29.00 + 69.00 = 127.00 of goods, and 127.00 - 8.00 = 119.00. Shipping is free
        // because 127.00 is at least 99.00.
        waitForText(activity, R.id.pay_amount, "￥119.00");
        View root = cart(activity).getView();
        assertEquals("店铺:Drareno Select", text(root, R.id.merchant_name));
        assertEquals("2", text(line(activity, KIT_KAT), R.id.count));
        assertEquals("￥29.00", text(line(activity, KIT_KAT), R.id.product_real_price));
        assertEquals("1", text(line(activity, MASK), R.id.count));
        assertEquals("￥127.00", text(root, R.id.total_price));
        Map<Integer, Integer> quantities = new HashMap<>();
        quantities.put(101, 2);
        quantities.put(501, 1);
        // Loading the cart also fills the cache's sku-to-quantity map from the lines.
        assertEquals(quantities, AppDataCache.getInstance().getSkuQuantities());
    }

    @Test
    public void anEmptyCartGoesShopping() {
        signIn(LIN, "lin12345");
        ShoppingCartActivity activity = openCart();

        // Lin's cart is empty, so the empty page shows, and its button opens the home screen.
        assertNotNull(shown(activity, EmptyCartFragment.class));
        tap(cart(activity).getView().findViewById(R.id.prompt_go_shopping));
        waitForStarted(activity, HomeActivity.class);
    }

    @Test
    public void linesChangeWithinTheStockAndTheTotalsFollow() {
        signIn(DEMO, "demo1234");
        ShoppingCartActivity activity = openCart();
        waitForText(activity, R.id.pay_amount, "￥119.00");

        tap(line(activity, KIT_KAT).findViewById(R.id.add));
        // 3 x 29.00 + 69.00 = 156.00, and the server's cart follows the change.
        waitForText(activity, R.id.total_price, "￥156.00");
        assertEquals("101:3,501:1", serverCart());
        assertEquals("3", text(line(activity, KIT_KAT), R.id.count));

        tap(line(activity, KIT_KAT).findViewById(R.id.reduce));
        waitForText(activity, R.id.total_price, "￥127.00");
        assertEquals("101:2,501:1", serverCart());
        // not below 1
        tap(line(activity, MASK).findViewById(R.id.reduce));
        // The reduce button stops at 1: the total and the server's cart both stay the same.
        waitForText(activity, R.id.total_price, "￥127.00");
        assertEquals("101:2,501:1", serverCart());

        // unchecked: 69.00 - coupon 8.00 + shipping 10.00 (under 99.00)
        tap(line(activity, KIT_KAT).findViewById(R.id.choose_button));
        // 69.00 is under 99.00 but still reaches coupon 2's 50.00, so 69.00 - 8.00 + 10.00 =
        // 71.00.
        waitForText(activity, R.id.pay_amount, "￥71.00");
        assertEquals("￥69.00", text(cart(activity).getView(), R.id.total_price));
        assertEquals("￥10.00", text(cart(activity).getView(), R.id.shipping_fee));
        tap(line(activity, KIT_KAT).findViewById(R.id.choose_button));
        waitForText(activity, R.id.pay_amount, "￥119.00");

        // removing asks first: "keep it" keeps the line, "delete" takes it out
        tap(line(activity, MASK).findViewById(R.id.delete));
        assertEquals("确定删除该商品吗？", ((TextView) dialog().findViewById(IdRes.txt_msg)).getText().toString());
        // The positive button of the confirm dialog leaves the line in place. The negative one
        // deletes it, as the server's cart shows.
        tap(dialog().findViewById(IdRes.btn_pos));
        assertEquals("101:2,501:1", serverCart());
        tap(line(activity, MASK).findViewById(R.id.delete));
        tap(dialog().findViewById(IdRes.btn_neg));
        // With only 58.00 of Kit Kat left: 58.00 - 8.00 + 10.00 = 60.00.
        waitForText(activity, R.id.pay_amount, "￥60.00");
        assertEquals("101:2", serverCart());
        assertNull(line(activity, MASK));
    }

    @Test
    public void cartRequestsThatTimeOutLeaveTheCartAsItWas() {
        signIn(DEMO, "demo1234");
        ShoppingCartActivity activity = openCart();
        waitForText(activity, R.id.pay_amount, "￥119.00");
        // From here on the cart's requests fail with a socket timeout.
        failRequests("/cart/", new SocketTimeoutException());

        tap(line(activity, KIT_KAT).findViewById(R.id.add));
        start(ShoppingCartActivity.class, null);
        // A second cart screen starts with its load also failing. The always-true condition only
        // waits just over 300 ms so the failures arrive, after which the first screen must still
        // show 2.
        waitSteady("the failed requests", () -> true);
        assertEquals("2", text(line(activity, KIT_KAT), R.id.count));
    }

    @Test
    public void plusStopsAtTheStock() {
        signIn(LIN, "lin12345");
        // Puts 5 of sku 702 into Lin's cart. One more than that is refused with a stock-limit
        // toast, and the server's cart stays at 5.
        assertOk(call("/cart/set", token, "items=702:5"));
        ShoppingCartActivity activity = openCart();

        tap(line(activity, "Lip Balm").findViewById(R.id.add));
        waitForToast("已达库存上限");
        assertEquals("702:5", serverCart());
    }

    @Test
    public void aLineOpensItsProduct() {
        signIn(DEMO, "demo1234");
        ShoppingCartActivity activity = openCart();

        tap(line(activity, KIT_KAT).findViewById(R.id.productImg));
        Intent next = waitForStarted(activity, ProductDetailActivity.class);
        // The product screen gets both the id and the serialized product of the line.
        assertEquals(101, next.getIntExtra("productId", 0));
        assertEquals(KIT_KAT, ((com.drareno.cn.biz.home.model.Product) next.getSerializableExtra("product")).name);
    }

    @Test
    public void theDefaultAddressShowsFirstAndAPickedOneReplacesIt() {
        signIn(DEMO, "demo1234");
        int work = call("/user/address", token, "country=CN&state=Zhejiang&city=Hangzhou&district=Xihu"
                + "&address1=9+Lake+Road&zip_code=310000&contact=Dana+Work&phone=13800138001")
                .getAsJsonObject("data").get("id").getAsInt();
        // The new address becomes the default. Signing in again reloads the cached addresses so
        // the cart sees the change.
        assertOk(call("PUT", "/user/address/" + work + "/default", token, null));
        signIn(DEMO, "demo1234");
        ShoppingCartActivity activity = openCart();

        View root = cart(activity).getView();
        // The cart shows the default address first.
        assertEquals("Dana Work,CN", text(root, R.id.address_text));
        assertEquals("Zhejiang,Hangzhou,Xihu,9 Lake Road", text(root, R.id.address_detail_text));
        tap(root.findViewById(R.id.address_select));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.requestCode);
        assertEquals("jump from shoppingCart", request.intent.getStringExtra("tag"));
        // The picker is started for result with request code 1, a tag, and the id of the address
        // now shown.
        assertEquals(work, request.intent.getIntExtra("addressId", 0));

        // addressPosition indexes the cached address list. Position 0 holds Dana Lee's address,
        // which then replaces the default on screen.
        shadowOf(activity).receiveResult(request.intent, 1, new Intent().putExtra("addressPosition", 0));
        waitForText(activity, R.id.address_text, "Dana Lee,CN");
        assertEquals("Guangdong,Shenzhen,Nanshan,1 Keji Road", text(root, R.id.address_detail_text));
    }

    @Test
    public void withoutAnAddressThePayButtonStaysGrey() {
        signIn(LIN, "lin12345");
        assertOk(call("DELETE", "/user/address/302", token, null));
        assertOk(call("/cart/set", token, "items=901:1"));
        // Signing in again reloads the cached addresses after the deletion. The line added before
        // it makes the cart page, not the empty page, show.
        signIn(LIN, "lin12345");
        ShoppingCartActivity activity = openCart();

        View root = cart(activity).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.address_empty_hint).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.address_display_section).getVisibility());
        // The pay button has no click listener at all rather than being merely disabled.
        assertFalse(root.findViewById(R.id.pay_button).hasOnClickListeners());
    }

    @Test
    public void eachMerchantHasItsShippingFeeAndAFailedFeeShowsTheMessage() {
        signIn(DEMO, "demo1234");
        // Quantity 0 removes the mask line, and sku 701 adds a line at merchant 2.
        assertOk(call("/cart/set", token, "items=501:0,701:1"));
        ShoppingCartActivity activity = openCart();

        // merchant 1: 58.00 - 8.00 + 10.00; merchant 2 (Drareno Global): 28.00 + 15.00
        waitForText(activity, R.id.pay_amount, "￥103.00");
        assertEquals("￥25.00", text(cart(activity).getView(), R.id.shipping_fee));
        // Two steps up from a row is its merchant group's view, which holds that merchant's own
        // delivery price.
        assertEquals("￥10.00", text((View) line(activity, KIT_KAT).getParent().getParent(), R.id.deliveryPrice));
        assertEquals("￥15.00", text((View) line(activity, "Lip Balm").getParent().getParent(), R.id.deliveryPrice));

        // The address is deleted only on the server. Toggling a line asks for the fee again, which
        // fails and shows the server's message.
        assertOk(call("DELETE", "/user/address/301", token, null));
        tap(line(activity, KIT_KAT).findViewById(R.id.choose_button));
        waitForToast("No such address");
    }

    @Test
    public void aShortLineIsLeftOutOfTheFeeAndBlocksPayingUntilItFits() {
        signIn(DEMO, "demo1234");
        assertOk(call("/cart/set", token, "items=702:3"));
        String lin = call("/user/login", null, "email=" + LIN + "&password=lin12345")
                .getAsJsonObject("data").get("token").getAsString();
        // Lin buys 3 of sku 702, which leaves the 2 in stock that the cart later shows.
        assertOk(call("/order", lin, "address_id=302&sku_info=702:3&coupons="));   // 2 left
        ShoppingCartActivity activity = openCart();

        // the fee names sku 702: it is unchecked and the fee is asked again without it
        waitForText(activity, R.id.pay_amount, "￥119.00");
        View lipBalm = line(activity, "Lip Balm");
        assertFalse(((CheckBox) lipBalm.findViewById(R.id.choose_button)).isChecked());
        assertEquals("库存仅剩2", text(lipBalm, R.id.stock));
        tap(cart(activity).getView().findViewById(R.id.pay_button));
        Dialog notice = dialog();
        assertEquals("请先删除已失效的商品", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // Paying is blocked by the notice dialog, and no other screen is started.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // 3 -> 2 fits the stock: every line is in again and paying goes through
        tap(lipBalm.findViewById(R.id.reduce));
        // With 2 of sku 702 the line fits the stock and is included again; 190.00 - 119.00 = 71.00
        // comes from merchant 2.
        waitForText(activity, R.id.pay_amount, "￥190.00");
        assertEquals("101:2,501:1,702:2", serverCart());
        tap(cart(activity).getView().findViewById(R.id.pay_button));
        waitForStarted(activity, OrdersActivity.class);
    }

    @Test
    public void anOrderThatFailsOnTheNetworkSaysSoAndTheCartStays() {
        signIn(DEMO, "demo1234");
        ShoppingCartActivity activity = openCart();
        waitForText(activity, R.id.pay_amount, "￥119.00");
        // From here on order requests time out.
        failRequests("/order", new SocketTimeoutException());

        tap(cart(activity).getView().findViewById(R.id.pay_button));
        waitForToast(activity.getString(R.string.error_network));
        // The cart shows the network-error toast, is settled again, and opens no screen.
        assertTrue(settled(activity));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void placingTheOrderEmptiesTheCartAndOpensTheOrder() {
        signIn(DEMO, "demo1234");
        ShoppingCartActivity activity = openCart();
        waitForText(activity, R.id.pay_amount, "￥119.00");

        // the chosen coupon was used meanwhile: the order is refused with the server's message
        assertOk(call("/order", token, "address_id=301&sku_info=901:5&coupons=501"));
        tap(cart(activity).getView().findViewById(R.id.pay_button));
        waitForToast("Coupon 501 can't be used on this order");
        assertTrue(settled(activity));
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // asked again, the coupon is gone, and the order goes through
        tap(line(activity, KIT_KAT).findViewById(R.id.choose_button));
        // Unchecking and rechecking asks for the fee again. The spent coupon is no longer offered,
        // so the full 127.00 is due.
        tap(line(activity, KIT_KAT).findViewById(R.id.choose_button));
        waitForText(activity, R.id.pay_amount, "￥127.00");
        tap(cart(activity).getView().findViewById(R.id.pay_button));
        Intent next = waitForStarted(activity, OrdersActivity.class);
        Order order = next.getParcelableExtra("order");
        // 12700 is 127.00 in cents.
        assertEquals(12700, call("/order/" + order.id, token, null).getAsJsonObject("data")
                .getAsJsonObject("order").get("pay_amount").getAsInt());
        // A placed order empties the server's cart, clears both cache entries, and finishes the
        // cart screen.
        assertEquals("", serverCart());
        assertNull(AppDataCache.getInstance().getCartListData());
        assertTrue(AppDataCache.getInstance().getSkuQuantities().isEmpty());
        assertTrue(activity.isFinishing());
    }
}
