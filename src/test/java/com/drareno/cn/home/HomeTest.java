/*
 * Shared base for the home-area Robolectric tests: it resets process-wide state before each test,
 * opens activities, and reads their views. open records every activity controller, so closeScreens
 * can pause, stop and destroy each one after the test. login signs in through the server via call,
 * then stores the session in CacheManager and the BizManager. postProfile feeds a profile to the
 * screens over EventBus. settle advances the main looper so posted work runs before views are
 * read.
 */
package com.drareno.cn.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.ShopTest;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.manager.BusManager;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home-area tests: screens closed after each test, a session, and reading screens. */
abstract class HomeTest extends ShopTest {
    /**
     * Every controller handed out by open, in opening order; closeScreens walks it so no activity
     * outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void freshProcessState() throws Exception {
        // The AppDataCache singleton survives between tests in one process, so quantities left by
        // an earlier test would otherwise show up here.
        AppDataCache.getInstance().getSkuQuantities().clear();
        // The bus holder is built once per process from App.getInstance(); each test has a new App.
        Field bus = BusManager.class.getDeclaredField("instance");
        bus.setAccessible(true);
        // The first null is the receiver, which a static field ignores; the second clears the held
        // instance.
        bus.set(null, null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            try {
                // The lifecycle steps run in the same order as on a device; a screen the test
                // already finished throws here, and that is swallowed so the remaining screens
                // still close.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the test itself
            }
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume, and the controller is
        // recorded before settling so it is closed even if settle fails.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Runs what is due on the main looper, including layout and short animations. */
    static void settle() {
        // idleFor moves the looper clock 100 ms forward and runs only tasks due in that window;
        // longer animations need several calls, which is why callers loop settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The class name and intent of the screen the activity started last (fails if none). */
    static Intent started(Activity activity) {
        // Robolectric removes the intent it returns, so each call sees the next started screen;
        // asserting the same start twice fails on the second call.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    static void assertStarted(Class<?> screen, Activity from) {
        // Only the target class name is compared; extras are left to the caller.
        assertEquals(screen.getName(), started(from).getComponent().getClassName());
    }

    /** Signs the seeded demo user in against the server, hands the session to the app, returns the reply's data. */
    static JsonObject login() throws Exception {
        JsonObject data = call("/user/login", null, "email=demo%40shop.example&password=demo1234").getAsJsonObject("data");
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        // The reply's data object must hold user_code and token; the user id is stored as a fixed
        // "1", not read from the reply.
        cache.put("user_code", data.get("user_code").getAsString());
        cache.put("user_id", "1");
        App.getInstance().getBizManager().setSessionId(data.get("token").getAsString());
        return data;
    }

    /** Tells the app who is signed in, as its login does. */
    static void postProfile(String json) {
        EventBus.getDefault().post(new LoginCancelEvent().setProfile(new Gson().fromJson(json, Profile.class)));
        settle();
    }

    /** The names of the user's favourites, as the server holds them. */
    static List<String> favourites(String token) throws Exception {
        // Only one page of at most 50 products is read, so favourites beyond 50 are not returned.
        JsonArray products = call("/product/fav/list?p=1&size=50", token, null).getAsJsonObject("data").getAsJsonArray("products");
        List<String> names = new ArrayList<>();
        for (JsonElement p : products) names.add(p.getAsJsonObject().get("name").getAsString());
        return names;
    }

    /** The home product grid once it holds its header and at least one product. */
    static RecyclerView homeGrid(final Activity home) {
        waitFor("the home products", () -> {
            RecyclerView grid = (RecyclerView) home.findViewById(R.id.product_list);
            // More than one item is required because position 0 is the grid's header, so a count
            // of 1 means no product has arrived yet.
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1;
        });
        settle();
        return (RecyclerView) home.findViewById(R.id.product_list);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The texts of the TextViews with this id inside each child of a view group. */
    static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child is searched separately and children without the id are skipped; for a
            // RecyclerView these are only the rows currently laid out.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) texts.add(text(view));
        }
        return texts;
    }
}
