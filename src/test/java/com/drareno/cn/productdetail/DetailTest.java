/*
 * Sets up the product detail tests. It clears the cached cart quantities, logs in as the login
 * screen would, and opens the detail screen through start(). start() keeps each controller it
 * builds so closeScreens can destroy the screen after the test. shown() finds a page of the screen
 * by the tag the screen gives it. uploadPhoto() talks to the server directly over HTTP to make a
 * review photo that a test then attaches.
 */
package com.drareno.cn.productdetail;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.ShopTest;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.event.LoginCancelEvent;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the product detail tests: a session as the login gives it, the detail screen opened as
 * a product card opens it, and direct calls to the server.
 */
abstract class DetailTest extends ShopTest {
    /**
     * Controllers built by start(); tests that build a screen themselves destroy it on their own.
     */
    private final List<ActivityController<ProductDetailActivity>> opened = new ArrayList<>();
    /**
     * Set only by login(); null while a test runs without a session.
     */
    String token;

    @Before
    public void clearCache() {
        // The SKU quantity cache is process-wide, so a previous test's cart would otherwise show
        // in this test's badge and chooser.
        AppDataCache.getInstance().getSkuQuantities().clear();
    }

    /** Destroys the screens so that their fragments leave the process-wide EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<ProductDetailActivity> c : opened) {
            // A screen its test already destroyed is skipped, so each goes through destroy once.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** Logs the demo user (id 1) in: the session and the profile, as the login screen leaves them. */
    void login() {
        // The login answer's data.token is the session.
        token = call("/user/login", null, "email=demo%40shop.example&password=demo1234")
                .getAsJsonObject("data").get("token").getAsString();
        // The token becomes the app's session id, so the screens' requests are made as this user.
        App.getInstance().getBizManager().setSessionId(token);
        Profile profile = new Gson().fromJson(call("/user/profile", token, null).get("data"), Profile.class);
        // Posting LoginCancelEvent with the profile gives screens listening on the EventBus the
        // signed-in profile; a screen opened before login() takes it up too.
        EventBus.getDefault().post(new LoginCancelEvent().setProfile(profile));
    }

    /** Opens the detail screen of a SKU as a cart line does (no card summary) and waits for the product. */
    ProductDetailActivity open(int skuId, int productId) {
        Intent intent = new Intent(App.getInstance(), ProductDetailActivity.class);
        // productId carries the SKU id and productCollectId the product id.
        intent.putExtra("productId", skuId);
        intent.putExtra("productCollectId", productId);
        return start(intent, true);
    }

    ProductDetailActivity start(Intent intent, boolean waitForProduct) {
        final ActivityController<ProductDetailActivity> c = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        opened.add(c);
        // productDetail turns non-null once the detail request has answered. Tests for an unknown
        // product or a failed request pass false, since it never does.
        if (waitForProduct) waitFor("the product", () -> c.get().productDetail != null);
        settle();
        return c.get();
    }

    /** Runs what is due on the main looper, including layout passes and short animations. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Fragment shown(ProductDetailActivity activity, Class<?> cls) {
        // The screen tags each page with the string of its class. A page that is added but hidden
        // counts as not shown and gives null.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(cls.toString());
        return f != null && f.isVisible() ? f : null;
    }

    /** Uploads a server-made picture as a review photo; returns its upload id. */
    static int uploadPhoto(String token) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture is read whole from the server first; the loop stops when read returns -1 at
        // the end.
        try (InputStream in = new URL(server.baseUrl() + "/images/photo_64x64.png").openStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) png.write(buf, 0, n);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/upload/comment").openConnection();
        http.setRequestProperty("Authorization", "Bearer " + token);
        // The multipart body is written by hand with the boundary XyZ: a desc part holding box,
        // then the image part, each opened by --XyZ, and the body closed by --XyZ--.
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"desc\"\r\n\r\nbox\r\n--XyZ\r\n"
                    + "Content-Disposition: form-data; name=\"image\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(png.toByteArray());
            out.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The upload's id comes from data.id of the answer; getInputStream throws if the server
        // answers with an error status.
        return new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
    }
}
