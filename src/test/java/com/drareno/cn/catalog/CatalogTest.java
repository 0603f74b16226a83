/*
 * Shared base for the catalogue tests on top of ShopTest. It logs in for real against the test
 * server and hands the token to the app, reads the server's favourites, and drives lists the way a
 * user would. Every list reader calls settle first, which advances the main looper by 100 ms so
 * that posted work and layout run before children are read. The readers only see rows that are
 * laid out, which is why the screen qualifier is tall. Scrolling uses real scroll calls and
 * pulling uses real touch events, so the screens' own paging and refresh code runs.
 */
package com.drareno.cn.catalog;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.ShopTest;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the catalogue tests: a session, letting the screen settle, and reading lists. The
 * screen is a tall phone, so that a short list is on screen as a whole.
 */
@Config(qualifiers = "w360dp-h1280dp")
abstract class CatalogTest extends ShopTest {

    /** Logs the seeded demo user in against the server and hands the session to the app. */
    static String login() throws Exception {
        // The form body is URL-encoded, so the at sign of the email is sent as %40.
        JsonObject data = call("/user/login", null, "email=demo%40shop.example&password=demo1234").getAsJsonObject("data");
        String token = data.get("token").getAsString();
        // Both the cache entries and the BizManager session id are set, so the app sees the login
        // as its own; user_id is written as the constant "1" rather than taken from the response.
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        cache.put("user_code", data.get("user_code").getAsString());
        cache.put("user_id", "1");
        App.getInstance().getBizManager().setSessionId(token);
        return token;
    }

    /** The names of the user's favourites, as the server holds them. */
    static List<String> favourites(String token) throws Exception {
        // Only the first page, with a size of 50, is read; names keep the server's order.
        JsonArray products = call("/product/fav/list?p=1&size=50", token, null).getAsJsonObject("data").getAsJsonArray("products");
        List<String> names = new ArrayList<>();
        for (JsonElement p : products) names.add(p.getAsJsonObject().get("name").getAsString());
        return names;
    }

    /** Scrolls a list to its end as a finger would, and lets the list settle. */
    static void scrollToEnd(RecyclerView list) {
        // The first settle makes the adapter count current. smoothScrollToPosition only starts the
        // scroll, and the 30 settles, 3 seconds of looper time, let it run to the end so that the
        // list's end-of-list paging can fire.
        settle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 30; i++) settle();
    }

    /** Runs what is due on the main looper, including a layout pass. */
    static void settle() {
        // Advances the looper clock instead of only running what is due now, so posts delayed by
        // up to 100 ms also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of the views with this id (0: each row's first child) in the rows of a list now on screen. */
    static List<String> rows(ViewGroup list, int textId) {
        settle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // With 0, the first child is cast to TextView, so a row whose first child is not a
            // TextView throws ClassCastException. With an id, rows without that view give null and
            // are skipped, and hidden texts are skipped too.
            TextView text = (TextView) (textId == 0 ? ((ViewGroup) row).getChildAt(0) : row.findViewById(textId));
            if (text != null && text.getVisibility() == View.VISIBLE) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Product names of a product grid (grid cards) or list (list cards). */
    static List<String> products(RecyclerView list) {
        // Grid cards carry product_title and list cards carry list_product_title, so one of the
        // two passes finds nothing and the result is the names of whichever layout is shown.
        List<String> names = rows(list, R.id.product_title);
        names.addAll(rows(list, R.id.list_product_title));
        return names;
    }

    /**
     * Pulls a list at its top down as a finger would, to refresh it. The spinner's view animation
     * would end while the screen is drawn, which Robolectric does not do, so its end is delivered
     * here.
     */
    static void pullDown(RecyclerView list) throws Exception {
        // Starts from the top, so the gesture on the parent layout is a pull at the start of the
        // list.
        list.scrollToPosition(0);
        settle();
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 100, moves from y 120 to 1100 in steps of 20 with event times t+y, then up at
        // y 1100 at t+1200, all at x 100.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 1100; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, 1100, 0));
        settle();
        // View.onAnimationEnd is protected, so it is reached by reflection and called on every
        // ImageView child of the layout, which is where the spinner is drawn.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        ViewGroup group = (ViewGroup) layout;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ImageView) animationEnd.invoke(group.getChildAt(i));
        }
        settle();
    }

    /** Waits until the list page shown by this class has stopped its spinner and its refresh. */
    static void waitForTheListToStop(android.support.v4.app.FragmentActivity activity, Class<?> page) {
        // Finds the page by the tag page.toString(), which is "class " followed by the full class
        // name, so only a fragment added under that tag is found; any other tag gives a
        // NullPointerException here.
        final View list = activity.getSupportFragmentManager().findFragmentByTag(page.toString()).getView();
        // The progress bar must be hidden and the swipe layout must not be refreshing, both in the
        // same poll.
        waitFor("the list to stop loading", () -> list.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE
                && !((SwipyRefreshLayout) list.findViewById(R.id.swipe_layout)).isRefreshing());
    }

    /**
     * Turns the adapter position into a child index by subtracting the first visible position, so
     * the row must be on screen; performItemClick calls the list's item click listener with id 0.
     */
    static void tapRow(ListView list, int position) {
        settle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        settle();
    }

    /** The card of the product with this name in a product list. */
    static View card(RecyclerView list, String name) {
        // Product grids and product lists name the title differently, so each row is tried with
        // both ids, and only rows now laid out are searched.
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.product_title);
            if (title == null) title = (TextView) row.findViewById(R.id.list_product_title);
            if (title != null && name.equals(title.getText().toString())) return row;
        }
        // Fails the test with the product name when no laid-out card has it.
        throw new AssertionError(name + " is not on screen");
    }
}
