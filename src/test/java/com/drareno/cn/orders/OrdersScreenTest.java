/*
 * Drives the order and review screens under Robolectric against the test server, which call()
 * reaches directly so the tests can check what the screens sent. Each test starts signed in.
 * start() opens a screen and records its controller so closeScreens can tear it down. openOrders
 * and openReview keep the opened screen in activity, which page(), view() and the wait helpers
 * read. Every tap and wait goes through idle(), so work posted to the main looper runs before the
 * next check. Process-wide state is reset after each test so a later test starts from the
 * defaults.
 */
package com.drareno.cn.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.ShopTest;
import com.drareno.cn.api.OrderApi;
import com.drareno.cn.biz.comment.view.CommentActivity;
import com.drareno.cn.biz.comment.view.CommentsCompleteFragment;
import com.drareno.cn.biz.comment.view.CommentsMultiFragment;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.biz.orders.view.OrdersActivity;
import com.drareno.cn.vendor.IdRes;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.alipay.sdk.app.AlipayStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the order and review tests: sign in as the demo user (user 1, seeded with order 10001
 * received and 10002 shipped), place orders on the server, open the screens as the app does, reach
 * the views of the page on show, tap, and read the server's state directly.
 */
public abstract class OrdersScreenTest extends ShopTest {
    protected static final int RECEIVED = 10001, SHIPPED = 10002;
    /**
     * Controllers of every screen started in a test, in start order; closeScreens walks them to
     * take each through pause, stop and destroy.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Token of the signed-in user, sent on the direct server calls that place and read orders.
     */
    protected String token;
    /**
     * The screen the helpers act on. Only openOrders and openReview set it, so a screen started by
     * start() alone, such as the WeChat answer, leaves it on the orders or review screen.
     */
    protected Activity activity;

    @Before
    public void signIn() {
        // Runs before each test, so placeOrder and order() have a token and the screens find a
        // session.
        token = logIn("13800138000", "demo1234");
    }

    /** Destroys the screens so that their fragments leave the process-wide EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
        // Sticky events outlive the screens that posted them, so they are dropped here to keep
        // them from reaching the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        // Restores the WeChat and Alipay settings. PaymentTest relies on Alipay not answering paid
        // unless a test sets it, as in the cancelled payment on the detail.
        WXStandIn.reset();
        AlipayStandIn.setPaid(false);
    }

    protected String logIn(String phone, String password) {
        // Signs in through the server and reads data.user_code and data.token from its answer.
        JsonObject data = call("/user/login", null, "phone=" + phone + "&password=" + password).getAsJsonObject("data");
        // The user code goes to CacheManager and the token to BizManager as the session id, so
        // screens opened afterwards act as this user; the same token is returned for the test's
        // own server calls.
        CacheManager.get(App.getInstance()).put("user_code", data.get("user_code").getAsString());
        App.getInstance().getBizManager().setSessionId(data.get("token").getAsString());
        return data.get("token").getAsString();
    }

    /** Places an order of the demo user's address, e.g. skuInfo "101:1"; gives its id. */
    protected int placeOrder(String skuInfo) {
        JsonObject reply = call("/order", token, "address_id=301&sku_info=" + skuInfo);
        // The whole reply is the assertion message, so a refused order shows the server's reason.
        assertEquals(reply.toString(), true, reply.get("success").getAsBoolean());
        return reply.getAsJsonObject("data").getAsJsonObject("order").get("id").getAsInt();
    }

    protected JsonObject order(int id) {
        // Reads the order as the server holds it now, from data.order; statusOf and the payment
        // checks poll through it.
        return call("/order/" + id, token, null).getAsJsonObject("data").getAsJsonObject("order");
    }

    protected int statusOf(int id) {
        return order(id).get("status_code").getAsInt();
    }

    /** The orders screen as the side menu opens it (order null) or as the cart does, with the order. */
    protected OrdersActivity openOrders(Integer orderId) {
        Intent intent = new Intent();
        // The server's order JSON is mapped to Order with Gson and passed in the intent. With an
        // id the tests then wait for OrderDetailFragment, without one for OrdersFragment.
        if (orderId != null) intent.putExtra("order", new Gson().fromJson(order(orderId), Order.class));
        activity = start(OrdersActivity.class, intent);
        return (OrdersActivity) activity;
    }

    /** The review screen as the order screens open it: the order inside a Bundle under "order", over them. */
    protected void openReview(int orderId, int item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", new Gson().fromJson(order(orderId), Order.class));
        activity = start(CommentActivity.class, new Intent().putExtra("order", bundle));
        // The shadow reports the review screen as not the task root, as it is when launched over
        // the order screens, so code that checks isTaskRoot takes that branch.
        shadowOf(activity).setIsTaskRoot(false);
        waitForPage(CommentsMultiFragment.class);
        // The item is an adapter position in the comments_multi list; tapping its comments_click
        // opens the form for that item.
        tap(row(R.id.comments_multi, item).findViewById(R.id.comments_click));
        waitForPage(CommentsCompleteFragment.class);
    }

    /**
     * Sets the stars and the text directly on the form's views; nothing is sent until
     * comments_submit is tapped.
     */
    protected void write(float stars, String text) {
        ((RatingBar) view(R.id.comments_ratingbar)).setRating(stars);
        ((EditText) view(R.id.comments_text)).setText(text);
    }

    protected static JsonArray reviewsOf(int productId) {
        // Reviews of a product, read with no token; the tests take index 0 as the review just
        // sent.
        return call("/product/" + productId + "/reviews", null, null).getAsJsonObject("data").getAsJsonArray("reviews");
    }

    protected Activity start(Class<? extends Activity> cls, Intent intent) {
        // setup() takes the screen from create through resume and makes it visible; the controller
        // is kept so the screen is destroyed after the test.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        // Lets the first loads and layout passes run before the screen is handed back.
        idle();
        return c.get();
    }

    /** Runs what is due on the main thread, with time for layout passes and animations. */
    protected static void idle() {
        // Advances the main looper's clock by 50 ms and runs what falls due, so posts delayed up
        // to that time run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected Fragment page() {
        // The page is the fragment in the activity's page container: order_Layout on the orders
        // screen and comment_layout on any other.
        int container = activity instanceof OrdersActivity ? R.id.order_Layout : R.id.comment_layout;
        // activity must be a support FragmentActivity, or the cast fails.
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        // Throws NullPointerException if the page has no view yet, so callers wait with
        // waitForPage first. The cast to T is unchecked, so a wrong type fails only where the
        // caller uses it.
        return (T) page().getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void tap(int id) {
        tap(view(id));
    }

    protected static void tap(View view) {
        // performClick runs the click listener at once; idle() then runs what it posted, such as
        // fragment changes and answers handled on the main thread.
        view.performClick();
        idle();
    }

    /** Waits for the page to be of the class and its loading to be over. */
    protected void waitForPage(final Class<? extends Fragment> cls) {
        // The condition runs idle() on each check so the page can change between checks.
        waitFor(cls.getSimpleName(), () -> {
            idle();
            // The loading view has a different id on each screen: loading_bar on the orders
            // screen, loading on the review screen.
            View bar = activity.findViewById(activity instanceof OrdersActivity ? R.id.loading_bar : R.id.loading);
            // Checking the loading view as well lets the tests wait for a pay request to end while
            // the page's class stays the same.
            return cls.isInstance(page()) && page().getView() != null && bar.getVisibility() != View.VISIBLE;
        });
    }

    protected RecyclerView list(int id) {
        return view(id);
    }

    /** The row at position of a list, scrolled into view. */
    protected View row(int listId, int position) {
        RecyclerView list = list(listId);
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the list is
        // scrolled and the looper run first; position must be within the adapter.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags a list up, as a finger does, until its end shows and it starts loading more; each time it lets go without a fling. */
    protected static void dragToEnd(RecyclerView list) {
        int rows = list.getAdapter().getItemCount();
        long t = SystemClock.uptimeMillis();
        for (int tries = 0; tries < 200 && list.canScrollVertically(1) && list.getAdapter().getItemCount() == rows; tries++) {
            long down = t;
            list.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
            for (int y = 260; y >= 20; y -= 40) {
                list.dispatchTouchEvent(MotionEvent.obtain(down, t += 300, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(down, t += 300, MotionEvent.ACTION_UP, 100, 20, 0));
            idle();
        }
    }

    /** Taps the navigation arrow of the review screen's shared toolbar. */
    protected void tapToolbarArrow() {
        // The toolbar is read from the activity's own field of that name, and navigationOf gives
        // its navigation button.
        tap(navigationOf(OrdersScreenTest.<ViewGroup>field(activity, "toolbar")));
    }

    /** Taps the positive (or negative) button of the app's AlertDialogBuilder dialog on show. */
    protected static void answerDialog(boolean positive) {
        // Takes the dialog shown last; btn_pos and btn_neg are the ids of its buttons in IdRes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(positive ? IdRes.btn_pos : IdRes.btn_neg));
    }

    /** The text of the latest toast, plain or with the app's own toast layout. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // null when no toast has been shown.
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // When the shadow holds no text, the toast carries the app's own layout and its IdRes.text
        // view is read instead.
        if (text != null) return text;
        TextView view = (TextView) toast.getView().findViewById(IdRes.text);
        return view == null ? null : view.getText().toString();
    }

    protected Intent waitForStarted(Class<?> cls) {
        waitFor(cls.getSimpleName() + " to start", () -> {
            idle();
            // peekNextStartedActivity only looks, so the intent stays queued for the read below.
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity removes the intent, so a later wait sees only screens started
        // after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails when the next started screen is of another class.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A package-private field of the app's screens (a listener the user reaches by a gesture). */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField finds only fields declared on the runtime class itself, not
            // inherited ones; a missing field becomes an AssertionError naming it.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(name, e);
        }
    }

    protected static int count(ViewGroup group) {
        return group.getChildCount();
    }

    /**
     * The named calls of a presenter's OrderApi fail once each with a network error that has no
     * message; from then on a crash on the main thread fails the test instead of being only printed.
     */
    protected static void failOnce(Object presenter, String... calls) {
        failOnCrash();
        // The presenter's current OrderApi is kept so the proxy can pass every other call to it.
        final OrderApi api = field(presenter, "orderApi");
        // Each name is removed from the set on its first call, so each named method fails exactly
        // once and every later call goes through.
        final Set<String> failing = new HashSet<>(Arrays.asList(calls));
        try {
            Field f = presenter.getClass().getDeclaredField("orderApi");
            f.setAccessible(true);
            // A named call is answered with Observable.error, so the failure travels through the
            // presenter's error path as a network error. Only the method name is matched, so
            // overloads of one name share one failure.
            f.set(presenter, Proxy.newProxyInstance(OrderApi.class.getClassLoader(), new Class<?>[]{OrderApi.class},
                    (proxy, method, args) -> failing.remove(method.getName())
                            ? Observable.error(new SocketTimeoutException()) : method.invoke(api, args)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
