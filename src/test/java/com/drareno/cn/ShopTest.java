/*
 * Shared base of the app's Robolectric tests. Before each test the ShopServer is reset,
 * interceptors that an earlier test put on the app's shared OkHttp client are removed, and the
 * thread's crash handler is cleared, so nothing carries over between tests. Tests drive the
 * screens, use waitFor until asynchronous work lands, and check the server's state with direct
 * HTTP calls that bypass the app.
 */
package com.drareno.cn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.drareno.cn.vendor.http.OkHttpClientHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.squareup.okhttp.Interceptor;

import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one replacement shop server for the whole run, seeded afresh before
 * each test, with the app pointed at it, and a wait that lets the main looper run until a
 * condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    /**
     * Static, so one server serves every test in the JVM; this field initializer runs before the
     * static block below, which needs its base URL.
     */
    protected static final ShopServer server = ShopServer.start();

    static {
        System.setProperty("shop.api.url", server.baseUrl());
    }

    /**
     * The interceptors added by failRequests, kept so that the next test's setup can remove
     * exactly these from the client, which outlives a test.
     */
    private static final List<Interceptor> failures = new ArrayList<>();

    @Before
    public void resetServer() throws Exception {
        server.reset();
        if (!failures.isEmpty()) OkHttpClientHolder.getClient().interceptors().removeAll(failures);
        failures.clear();
        // Null restores the default handling of uncaught exceptions after failOnCrash.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** From now on in this test, what the app throws on its main thread fails the test. */
    protected static void failOnCrash() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> { throw new AssertionError("the app crashed", e); });
    }

    /**
     * From now on in this test, the app's requests to paths starting with path fail as the network
     * does, and what the app then throws on its main thread (which would end it) fails the test.
     */
    protected static void failRequests(final String path, final IOException failure) {
        failOnCrash();
        // Throws the given IOException for matching paths, as a dropped connection would; all
        // other requests go on unchanged.
        Interceptor fail = chain -> {
            if (chain.request().httpUrl().encodedPath().startsWith(path)) throw failure;
            return chain.proceed(chain.request());
        };
        failures.add(fail);
        // Index 0 puts it ahead of the client's other interceptors.
        OkHttpClientHolder.getClient().interceptors().add(0, fail);
    }

    /**
     * Checks the condition first, so one that already holds returns without idling. Otherwise it
     * runs the main looper's queued work and sleeps 20 ms between tries, for at most 15 seconds.
     * The timeout's AssertionError is an Error and passes the catch unchanged; an exception from
     * the condition becomes an AssertionError labelled with what.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                Assert.assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** What a pull on a refresh layout does: the spinner starts and the screen's listener runs. */
    protected static void pullDown(SwipyRefreshLayout layout) throws Exception {
        // mListener is private in SwipyRefreshLayout, so it is read by reflection; with no
        // listener set, the call below fails with a NullPointerException.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh(SwipyRefreshLayoutDirection.TOP);
    }

    /** The navigation arrow (or menu icon) of a toolbar. */
    protected static View navigationOf(ViewGroup toolbar) {
        // Only direct children are searched; null if none of them is an ImageButton.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        return null;
    }

    protected static Intent waitForStarted(final Activity from, Class<?> cls) {
        // Peeks while waiting, then takes the intent off the queue, so a second call waits for a
        // newer start.
        waitFor(cls.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A direct call to the server: the reply's envelope as JSON. form null means GET. */
    protected static JsonObject call(String path, String token, String form) {
        return call(form == null ? "GET" : "POST", path, token, form);
    }

    protected static JsonObject call(String method, String path, String token, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            http.setRequestMethod(method);
            if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
            if (form != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Codes of 400 and above are read from the error stream, so a refusal's JSON envelope
            // can still be parsed.
            InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads to the end of the stream and decodes the whole body as UTF-8; a body that is
            // not a JSON object becomes an AssertionError naming the path.
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }
}
