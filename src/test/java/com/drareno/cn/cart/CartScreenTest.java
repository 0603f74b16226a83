/*
 * Provides the shared groundwork for the cart tests. It signs a user in and mirrors the login
 * screen's side effects: the session id on the app and the addresses in the process-wide
 * AppDataCache. It starts screens through Robolectric and remembers their controllers so they can
 * be destroyed after each test, and it clears the cache both before and after each test. Views are
 * reached by laying them out on a tall screen and walking the hierarchy. Waiting is polling:
 * waitSteady wraps ShopTest's waitFor and requires a condition to hold for over 300 ms, so late
 * server answers have landed before anything is asserted. Raw JSON calls let tests set up and
 * check server state directly.
 */
package com.drareno.cn.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drareno.cn.App;
import com.drareno.cn.ShopTest;
import com.drareno.cn.bean.Address;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.cart.view.CartFragment;
import com.drareno.cn.biz.cart.view.ShoppingCartActivity;
import com.drareno.cn.biz.common.model.Coupon;
import com.drareno.cn.vendor.IdRes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the cart and coupon tests: sign a seeded user in as the login screen would (session
 * token, cached addresses), open the cart or the coupon centre, reach the views of a cart line by
 * its product name, read toasts, and talk to the server directly.
 */
public abstract class CartScreenTest extends ShopTest {
    protected static final String DEMO = "demo@shop.example";
    protected static final String LIN = "lin@shop.example";

    /**
     * Every activity started through start is recorded here so closeScreens can tear it down.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Holds the session token of the last signIn and is null before it. The subclasses pass it to
     * call.
     */
    protected String token;

    /** The cache is process-wide: each test starts and leaves with nothing in it. */
    @Before
    @After
    public void clearCache() {
        AppDataCache cache = AppDataCache.getInstance();
        // This runs both before and after each test, so a failing test can't leak cart or address
        // state into the next one. Addresses and cart data are reset to null, not to empty lists.
        cache.getSkuQuantities().clear();
        cache.getCartItems().clear();
        cache.setAddresses(null);
        cache.setCartListData(null);
    }

    /** Destroys the screens so that their fragments leave the (process-wide) EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> c : opened) {
            // Only screens not yet destroyed are driven through pause, stop and destroy, in that
            // lifecycle order.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** Signs in against the server and keeps the session and the addresses as the login does. */
    protected String signIn(String email, String password) {
        // Logs in with no token. The JSON reply's data.token becomes the session for every later
        // call.
        token = call("/user/login", null, "email=" + email + "&password=" + password)
                .getAsJsonObject("data").get("token").getAsString();
        // This gives the app's own requests the same session that the test's direct calls use.
        App.getInstance().getBizManager().setSessionId(token);
        // The TypeToken lets Gson build a List of Address. Calling signIn again reloads this cache
        // after addresses change on the server.
        List<Address> addresses = new Gson().fromJson(call("/user/addresses", token, null)
                .getAsJsonObject("data").get("addresses"), new TypeToken<List<Address>>() { }.getType());
        AppDataCache.getInstance().setAddresses(addresses);
        return token;
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume. idle then runs the main-looper
        // work that startup posted.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Opens the cart and waits until its totals (or the empty page) are shown. */
    protected ShoppingCartActivity openCart() {
        final ShoppingCartActivity activity = start(ShoppingCartActivity.class, null);
        // Both conditions must hold steadily: a cart or empty page is visible, and no request is
        // showing its spinner.
        waitSteady("the cart", () -> cart(activity) != null && settled(activity));
        return activity;
    }

    /** Waits until the condition has held for 300 ms, so that answers still under way have come in. */
    protected static void waitSteady(String what, final java.util.concurrent.Callable<Boolean> condition) {
        // The one-element array lets the lambda update the timestamp, with 0 meaning the condition
        // isn't holding yet. For example, if the condition first holds at 1000 ms, a check at 1200
        // ms gives 200 and returns false, while one at 1350 ms gives 350 and returns true. Any
        // false check in between resets the clock.
        final long[] since = {0};
        waitFor(what, () -> {
            if (!condition.call()) {
                since[0] = 0;
                return false;
            }
            if (since[0] == 0) since[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - since[0] > 300;
        });
    }

    protected static Fragment shown(AppCompatActivity activity, Class<?> cls) {
        // Only fragments added under the tag cls.toString() are found. A fragment that exists but
        // is not visible counts as absent.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(cls.toString());
        return f != null && f.isVisible() ? f : null;
    }

    protected static Fragment cart(ShoppingCartActivity activity) {
        Fragment f = shown(activity, CartFragment.class);
        // Falls back to the empty-cart page, and returns null when neither is visible.
        return f != null ? f : shown(activity, com.drareno.cn.biz.cart.view.EmptyCartFragment.class);
    }

    /** No request of the cart screen is under way: its spinner is down and the lines are laid out. */
    protected static boolean settled(ShoppingCartActivity activity) {
        Fragment f = shown(activity, CartFragment.class);
        // Without the cart fragment, for example when the empty page shows, there is nothing to
        // wait for.
        if (f == null) return true;
        View bar = f.getView().findViewById(com.drareno.cn.R.id.progress_bar);
        // Both conditions are needed: the spinner must be down, and the pay amount must already
        // hold text.
        return bar.getVisibility() != View.VISIBLE && text(f.getView(), com.drareno.cn.R.id.pay_amount).length() > 0;
    }

    /** Waits until the screen shows text in view id, e.g. the pay amount after the fee came back. */
    protected static void waitForText(final ShoppingCartActivity activity, final int id, final String expected) {
        waitSteady(expected + " in the cart", () -> settled(activity)
                && expected.equals(text(cart(activity).getView(), id)));
    }

    protected static String text(View root, int id) {
        // Throws if the id is missing under root or does not belong to a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of the cart line that shows this product name, or null. */
    protected static View line(ShoppingCartActivity activity, String productName) {
        List<View> names = new ArrayList<>();
        // Lay out first so every row is bound and its name view exists.
        layOut(cart(activity).getView());
        find(cart(activity).getView(), com.drareno.cn.R.id.name, names);
        for (View name : names) {
            if (!productName.equals(((TextView) name).getText().toString())) continue;
            View row = name;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row;
        }
        return null;
    }

    /** Lays the view out on a tall screen, so that every row of its lists is made and bound. */
    protected static void layOut(View root) {
        // Exact measure specs of 1080 by 20000 px force this size whatever the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    protected static void find(View view, int id, List<View> into) {
        // Collects the view itself and then its descendants in depth-first pre-order, appending to
        // into.
        if (view.getId() == id) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, into);
        }
    }

    protected static void tap(View view) {
        // performClick runs the listener synchronously, and idle then runs whatever the listener
        // posted to the main looper.
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the latest toast, plain or with the app's own toast layout. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null until some toast has been shown.
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom layout has no plain text, so the text view with IdRes.text inside
        // its layout is read instead.
        if (text != null) return text;
        TextView view = (TextView) toast.getView().findViewById(IdRes.text);
        return view == null ? null : view.getText().toString();
    }

    protected static void waitForToast(final String expected) {
        waitFor("the toast " + expected, () -> expected.equals(toast()));
    }

    /** The signed-in user's cart on the server: "skuId:qty,..." in the order the lines were added. */
    protected String serverCart() {
        // Merchants follow the reply's order, and each merchant's lines follow in turn, e.g.
        // "101:2,501:1". An empty cart gives "".
        StringBuilder sb = new StringBuilder();
        for (com.google.gson.JsonElement group : call("/cart/list", token, null).getAsJsonObject("data")
                .getAsJsonArray("merchant_items")) {
            for (com.google.gson.JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject o = item.getAsJsonObject();
                if (sb.length() > 0) sb.append(',');
                sb.append(o.getAsJsonObject("sku").get("id").getAsInt()).append(':').append(o.get("quantity").getAsInt());
            }
        }
        return sb.toString();
    }

    /** A coupon of the coupon centre as the app parses it. */
    protected Coupon listedCoupon(int id) {
        // Only the first page of 20 coupons is searched. A coupon beyond it makes this throw as if
        // it were missing.
        for (com.google.gson.JsonElement c : call("/coupon/list?p=1&size=20", token, null).getAsJsonObject("data")
                .getAsJsonArray("coupons")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) return new Gson().fromJson(c, Coupon.class);
        }
        throw new AssertionError("no coupon " + id);
    }

    protected static void assertOk(JsonObject reply) {
        // The whole reply is used as the failure message, so a refusal shows what the server said.
        assertEquals(reply.toString(), true, reply.get("success").getAsBoolean());
    }
}
