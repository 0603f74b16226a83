/*
 * Drives the cart's coupon handling end to end against the server: which coupon the cart picks by
 * itself, how the picker changes or clears that choice, how a code is redeemed, how discounts and
 * fees add up across merchants, and how a pick made in the coupon centre is kept. Each test signs
 * in, sets up the server state through direct calls, opens the cart and then waits for the pay
 * amount to settle before it asserts. The private helpers find the picker fragment and its rows
 * afresh on every use, because the picker is recreated each time it opens.
 */
package com.drareno.cn.cart;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.cart.view.CartListFragment;
import com.drareno.cn.biz.cart.view.ShoppingCartActivity;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.biz.orders.view.OrdersActivity;
import com.google.gson.JsonElement;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Coupons in the cart of the demo user (goods 127.00 of merchant 1, shipping free from 99.00). It
 * holds coupon 2 (8.00 off from 50.00); coupon 1 (20.00 off from 100.00) can be claimed.
 */
public class CartCouponTest extends CartScreenTest {

    /**
     * Fails the test unless the server reports success. It uses the token set by signIn, so it
     * must only be called after signing in.
     */
    private void claim(int couponId) {
        assertOk(call("/coupon/" + couponId + "/apply", token, ""));
    }

    /**
     * shown returns null while the picker is closed, so this throws unless openPicker ran first.
     */
    private static View picker(ShoppingCartActivity activity) {
        return shown(activity, CartListFragment.class).getView();
    }

    private static void openPicker(ShoppingCartActivity activity) {
        // tap already idles the main looper, so the picker fragment must be visible right after
        // the tap, with no extra waiting.
        tap(cart(activity).getView().findViewById(R.id.coupon_entry));
        assertNotNull(shown(activity, CartListFragment.class));
    }

    /** The picker's row whose amount is shown as amount, e.g. "8". */
    private static View couponRow(ShoppingCartActivity activity, String amount) {
        RecyclerView list = (RecyclerView) picker(activity).findViewById(R.id.cart_list);
        // The list has no child views until it is laid out, and the tall layout makes every coupon
        // row a bound child. Without this call getChildCount could be 0 and the lookup would
        // throw.
        layOut(picker(activity));
        for (int i = 0; i < list.getChildCount(); i++) {
            // The match is on the exact text, so "8" finds the row and "8.00" does not. It returns
            // the row's coupon_item view because that is the view that takes the tap.
            if (amount.equals(text(list.getChildAt(i), R.id.price_text))) return list.getChildAt(i).findViewById(R.id.coupon_item);
        }
        throw new AssertionError("no coupon of " + amount);
    }

    @Test
    public void theBestCouponIsChosenAndThePickerChangesIt() {
        signIn(DEMO, "demo1234");
        claim(1);
        ShoppingCartActivity activity = openCart();
        // The goods come to 127.00, which reaches coupon 1's 100.00 threshold, and its 20.00 beats
        // coupon 2's 8.00. So 127.00 - 20.00 = 107.00, with no shipping because 127.00 is at least
        // 99.00.
        waitForText(activity, R.id.pay_amount, "￥107.00");
        assertEquals("2件", text(cart(activity).getView(), R.id.item_count));
        assertEquals("-￥20.00", text(cart(activity).getView(), R.id.discount_text));

        openPicker(activity);
        // The title sits outside both fragments, so it is read from the decor view. It switches
        // back once the picker is confirmed.
        assertEquals("优惠券", text(activity.getWindow().getDecorView(), R.id.summary_text));
        assertEquals("可用优惠券(2)", text(picker(activity), R.id.usable_item_count));
        assertEquals("不可用优惠券(0)", text(picker(activity), R.id.unusable_item_count));
        tap(couponRow(activity, "8"));
        tap(picker(activity).findViewById(R.id.confirm_button));
        // With coupon 2 chosen: 127.00 - 8.00 = 119.00.
        waitForText(activity, R.id.pay_amount, "￥119.00");
        assertEquals("购物车", text(activity.getWindow().getDecorView(), R.id.summary_text));

        // "use none"
        openPicker(activity);
        // Confirming with this box ticked applies no coupon: the full 127.00 is paid and the
        // discount shows 0.00.
        tap(picker(activity).findViewById(R.id.select_all_box));
        tap(picker(activity).findViewById(R.id.confirm_button));
        waitForText(activity, R.id.pay_amount, "￥127.00");
        assertEquals("￥0.00", text(cart(activity).getView(), R.id.discount_text));

        // a choice left with back is rolled back
        openPicker(activity);
        tap(couponRow(activity, "20"));
        // Back is pressed here instead of confirming, and idle lets the picker close. The amount
        // stays at the last confirmed 127.00 rather than 107.00.
        activity.onBackPressed();
        idle();
        waitForText(activity, R.id.pay_amount, "￥127.00");
        assertNull(shown(activity, CartListFragment.class));
    }

    @Test
    public void tappingAnUnusableCouponLeavesTheChosenOne() {
        signIn(DEMO, "demo1234");
        claim(1);
        ShoppingCartActivity activity = openCart();
        // 58.00 of goods: coupon 1 (from 100.00) is out, coupon 2 is chosen
        tap(line(activity, "Hyaluronic Face Mask").findViewById(R.id.choose_button));
        // With the mask unchecked, only the 58.00 of Kit Kat remains. That is under both 99.00 and
        // 100.00, so 58.00 - 8.00 + 10.00 shipping = 60.00.
        waitForText(activity, R.id.pay_amount, "￥60.00");

        openPicker(activity);
        // Coupon 1 is listed under the unusable tab. Tapping it must not replace the selection, so
        // back on the usable tab coupon 2 still shows its check mark.
        tap(picker(activity).findViewById(R.id.unusable_tab));
        tap(couponRow(activity, "20"));
        tap(picker(activity).findViewById(R.id.usable_tab));
        assertEquals(View.VISIBLE, couponRow(activity, "8").findViewById(R.id.ic_checked).getVisibility());
    }

    @Test
    public void aCodeIsRedeemedInThePicker() {
        signIn(DEMO, "demo1234");
        ShoppingCartActivity activity = openCart();
        openPicker(activity);
        // Before redeeming, only coupon 2 is held.
        assertEquals("可用优惠券(1)", text(picker(activity), R.id.usable_item_count));

        EditText code = redeemDialog(activity, "");
        // An empty code is rejected in the dialog itself, with an error set on the field. The
        // dialog stays open, so it is dismissed here before redeemDialog fetches the latest dialog
        // again.
        assertEquals("优惠券码无效", code.getError().toString());
        ((AlertDialog) dialog()).dismiss();
        redeemDialog(activity, "NOPE");
        // An unknown code goes to the server, and the server's message comes back as a toast.
        waitForToast("This coupon code is not valid");
        redeemDialog(activity, "WELCOME5");
        waitForToast("优惠券兑换成功");
        // The picker reloads asynchronously after a redemption, so the count is polled until it
        // reaches 2.
        waitFor("the redeemed coupon in the picker",
                () -> "可用优惠券(2)".equals(text(picker(activity), R.id.usable_item_count)));
        boolean held = false;
        // This checks the server side too: the user's coupon list must now include id 5.
        for (JsonElement c : call("/user/coupons", token, null).getAsJsonObject("data").getAsJsonArray("coupons")) {
            held |= c.getAsJsonObject().get("id").getAsInt() == 5;
        }
        assertTrue(held);
    }

    private static EditText redeemDialog(ShoppingCartActivity activity, String text) {
        // The redeem entry is found on the activity, and dialog() returns the most recently shown
        // dialog. The field is found by type, searching the whole dialog window.
        tap(activity.findViewById(R.id.cart_summary_edit));
        AlertDialog dialog = (AlertDialog) dialog();
        EditText code = editText((ViewGroup) dialog.getWindow().getDecorView());
        code.setText(text);
        // The text is set before the positive button is tapped. The field is returned so the
        // caller can read any error set on it.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return code;
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null if there
     * is none.
     */
    private static EditText editText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup && editText((ViewGroup) child) != null) return editText((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void theTotalTakesEachMerchantsCouponDownToZeroPlusItsFee() {
        signIn(DEMO, "demo1234");
        claim(1);
        // These two calls give the user a merchant-2 coupon and a 28.00 line at merchant 2, next
        // to coupon 1 for merchant 1.
        assertOk(call("/coupon/exchange", token, "code=SHIP30"));   // 30.00 off at merchant 2
        assertOk(call("/cart/set", token, "items=701:1"));          // 28.00 at merchant 2
        ShoppingCartActivity activity = openCart();

        // merchant 1: 127.00 - 20.00 + 0; merchant 2: max(0, 28.00 - 30.00) + 15.00
        waitForText(activity, R.id.pay_amount, "￥122.00");
        View root = cart(activity).getView();
        // The total is 127.00 + 28.00 = 155.00. The discount is 20.00 + 28.00 = 48.00, since
        // merchant 2's coupon counts only up to its 28.00 of goods. Only merchant 2 charges
        // shipping.
        assertEquals("￥155.00", text(root, R.id.total_price));
        assertEquals("-￥48.00", text(root, R.id.discount_text));
        assertEquals("￥15.00", text(root, R.id.shipping_fee));

        tap(root.findViewById(R.id.pay_button));
        // The order arrives as a parcelable extra. The server stores pay_amount in cents, so 12200
        // means 122.00.
        Order order = waitForStarted(activity, OrdersActivity.class).getParcelableExtra("order");
        assertEquals(12200, call("/order/" + order.id, token, null).getAsJsonObject("data")
                .getAsJsonObject("order").get("pay_amount").getAsInt());
    }

    @Test
    public void aCouponPickedInTheCentreWinsAndStaysWhileItIsUsable() {
        signIn(DEMO, "demo1234");
        claim(1);
        // A coupon put into the cache's cart items is treated by the cart as a pick from the
        // coupon centre. It must be added before the cart opens.
        AppDataCache.getInstance().getCartItems().add(listedCoupon(2));
        ShoppingCartActivity activity = openCart();

        // coupon 2 (8.00) although coupon 1 (20.00) is larger
        waitForText(activity, R.id.pay_amount, "￥119.00");
        assertEquals("2件", text(cart(activity).getView(), R.id.item_count));
        // Opening the cart took the pick out of the cache, leaving the list empty.
        assertTrue(AppDataCache.getInstance().getCartItems().isEmpty());

        // 58.00 of goods: coupon 1 (from 100.00) is out
        tap(line(activity, "Hyaluronic Face Mask").findViewById(R.id.choose_button));
        waitForText(activity, R.id.pay_amount, "￥60.00");
        // At 58.00 of goods only coupon 2 is usable, and item_count falls from 2 to 1.
        assertEquals("1件", text(cart(activity).getView(), R.id.item_count));
        // back in: the earlier pick is kept, and both usable coupons are counted
        tap(line(activity, "Hyaluronic Face Mask").findViewById(R.id.choose_button));
        // After re-checking the mask the amount is 119.00 again, not 107.00, because the earlier
        // pick wins over the larger coupon.
        waitForText(activity, R.id.pay_amount, "￥119.00");
        assertEquals("2件", text(cart(activity).getView(), R.id.item_count));
    }
}
