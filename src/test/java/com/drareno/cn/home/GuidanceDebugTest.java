/*
 * Checks the first-run tour and the debug screen. The tour test moves the ViewPager and reads the
 * indicator dots' enabled flags after each step, including back, which steps a page back before
 * skip leaves. The debug tests click TestActivity's buttons, then wait for and parse the log text
 * it prints, through call and entries. Some tests force failures, either by swapping
 * TestPresenter's api through reflection or by adding an interceptor to the shared OkHttp client.
 * The address test calls TestApi directly and checks the result with raw server calls.
 */
package com.drareno.cn.home;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.guidance.GuidanceActivity;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.biz.test.api.TestApi;
import com.drareno.cn.biz.test.presenter.TestPresenter;
import com.drareno.cn.biz.test.v.TestActivity;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.http.OkHttpClientHolder;
import com.google.gson.JsonArray;
import com.squareup.okhttp.Interceptor;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class GuidanceDebugTest extends HomeTest {

    /**
     * One flag per indicator child in order; only the current page's dot is enabled, e.g. true,
     * false, false, false on page 0.
     */
    private static List<Boolean> dots(GuidanceActivity tour) {
        LinearLayout indicator = (LinearLayout) tour.findViewById(R.id.ll_indicator);
        List<Boolean> enabled = new ArrayList<>();
        for (int i = 0; i < indicator.getChildCount(); i++) enabled.add(indicator.getChildAt(i).isEnabled());
        return enabled;
    }

    @Test
    public void theTourPagesFourPicturesWithDotsAndSkipOpensHome() {
        GuidanceActivity tour = open(GuidanceActivity.class);
        ViewPager pager = (ViewPager) tour.findViewById(R.id.pager_guidance);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(asList(true, false, false, false), dots(tour));
        pager.setCurrentItem(2);
        settle();
        assertEquals(asList(false, false, true, false), dots(tour));
        tour.onBackPressed(); // back goes a page back first
        settle();
        // Back moved the pager from page 2 to 1 and kept the tour open.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(asList(false, true, false, false), dots(tour));

        // Skip must start HomeActivity and finish the tour, so back from home cannot return to it.
        tour.findViewById(R.id.tv_skip).performClick();
        assertStarted(HomeActivity.class, tour);
        assertTrue(tour.isFinishing());
    }

    /** Clicks a button of the debug screen and returns the reply it prints on top. */
    private static String call(final TestActivity debug, int button) {
        // The count is taken before the click so the wait ends only when a new entry is printed,
        // not on text already there.
        final int before = entries(debug);
        debug.findViewById(button).performClick();
        waitFor("the reply", () -> entries(debug) > before);
        // The newest entry is printed first, so its reply is the third line of the whole text.
        return text(debug, R.id.msg_tv).split("\n")[2];
    }

    private static int entries(TestActivity debug) {
        // Each entry is framed by two separators, so the piece count halved counts entries. Empty
        // text gives 1 piece and 0 entries; two framed entries give 5 pieces and 2. The -1 limit
        // keeps a trailing empty piece.
        return text(debug, R.id.msg_tv).split("----------", -1).length / 2;
    }

    /**
     * Fills the two fields that the register and login buttons send.
     */
    private static void type(TestActivity debug, String email, String password) {
        ((EditText) debug.findViewById(R.id.email_edittext)).setText(email);
        ((EditText) debug.findViewById(R.id.password_edittext)).setText(password);
    }

    @Test
    public void theDebugScreenPrintsTheReplyOfEachCall() {
        TestActivity debug = open(TestActivity.class);
        type(debug, "tester@shop.example", "tester12");
        String registered = call(debug, R.id.register_btn);
        // The reply is the assertion message, so a failure shows what the server said.
        assertTrue(registered, registered.contains("success=true") && !registered.contains("userCode='null'"));
        String loggedIn = call(debug, R.id.login_btn); // the new account is on the server
        assertTrue(loggedIn, loggedIn.contains("success=true"));

        type(debug, "demo@shop.example", "demo1234");
        assertTrue(call(debug, R.id.login_btn).contains("userCode='5f2b7c9e1a3d4f60'"));
        // Depends on the login just above having cached the e-mail and user code.
        String silent = call(debug, R.id.login_security_btn); // signs with the cached e-mail and user code
        assertTrue(silent, silent.contains("success=true"));
        // The token in the reply must match the session id the app now holds, showing the silent
        // sign-in stored it.
        assertTrue(silent.contains("token='" + App.getInstance().getBizManager().getSessionId() + "'"));
        assertTrue(call(debug, R.id.get_collect).contains("name=Matcha Kit Kat"));
        ((EditText) debug.findViewById(R.id.product_edittext)).setText("501");
        assertTrue(call(debug, R.id.product).contains("name='Hyaluronic Face Mask'"));
        assertTrue(call(debug, R.id.category).contains("name='Food'"));
        assertTrue(call(debug, R.id.profile_btn).contains("nickname=Dana"));

        settle(); // one click per frame
        try {
            // The crash button's exception escapes performClick, so the test catches it and checks
            // its message.
            debug.findViewById(R.id.forcecrash).performClick();
            fail("the crash button should crash");
        } catch (RuntimeException expected) {
            assertEquals("This is a crash", expected.getMessage());
        }
    }

    @Test
    public void aCallThatFailsWithoutAMessagePrintsItsError() throws Exception {
        TestActivity debug = open(TestActivity.class);
        // The presenter is reached through TestActivity's private mPresenter. Its private api is
        // replaced with a proxy whose every call fails with a message-less SocketTimeoutException.
        Field api = TestPresenter.class.getDeclaredField("api");
        api.setAccessible(true);
        Field presenter = TestActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        api.set(presenter.get(debug), Proxy.newProxyInstance(TestApi.class.getClassLoader(), new Class<?>[]{TestApi.class},
                (proxy, method, args) -> Observable.error(new SocketTimeoutException())));
        // Puts an e-mail and user code in the cache so the silent sign-in button has values to
        // send.
        CacheManager.get(debug).put("email", "demo@shop.example");
        CacheManager.get(debug).put("user_code", "5f2b7c9e1a3d4f60");
        for (int button : new int[]{R.id.register_btn, R.id.login_btn, R.id.login_security_btn, R.id.category, R.id.profile_btn}) {
            // A Throwable without a message prints as its class name alone, so every button must
            // show exactly that.
            assertEquals("java.net.SocketTimeoutException", call(debug, button));
        }
    }

    @Test
    public void theAddressCallsChangeAndDeleteTheAddressNamedAndAProductSerializes() throws Exception {
        String token = login().get("token").getAsString();
        TestApi api = ApiFactory.createService(TestApi.class);
        // Address 301 is changed through the real service, and toBlocking().first() waits for the
        // reply before the list is read.
        api.changeAddress(301, "China", "Guangdong", "Shenzhen", "2 Keji Road", "518000", "Dana Lee", "", "13800138000")
                .toBlocking().first();
        JsonArray addresses = call("/user/addresses", token, null).getAsJsonObject("data").getAsJsonArray("addresses");
        assertEquals("2 Keji Road", addresses.get(0).getAsJsonObject().get("address").getAsString());
        api.delAddress(301).toBlocking().first();
        // The list is empty after deleting 301, so 301 was the only address.
        assertEquals(0, call("/user/addresses", token, null).getAsJsonObject("data").getAsJsonArray("addresses").size());

        // ObjectOutputStream throws if anything reachable from the product is not Serializable, so
        // finishing the write is the check.
        new ObjectOutputStream(new ByteArrayOutputStream())
                .writeObject(api.getProductDetail("501").toBlocking().first().getProductData().product);
    }

    @Test
    public void aNetworkFailureShowsItsOwnErrorAlsoOnTheRetryAfterASilentSignIn() throws Exception {
        TestActivity debug = open(TestActivity.class);
        // Only requests that carry the expired session get through; every other one times out.
        Interceptor network = chain -> {
            // A missing header becomes the string "null" through String.valueOf, so requests
            // without a session time out too.
            if (String.valueOf(chain.request().header("Authorization")).endsWith("expired")) return chain.proceed(chain.request());
            throw new SocketTimeoutException("timeout");
        };
        // The interceptor goes on the shared client, so the finally block must remove it or later
        // tests would keep timing out.
        OkHttpClientHolder.getClient().interceptors().add(network);
        try {
            // Unlike the message-less case, this exception has a message, so the printed text adds
            // ": timeout".
            assertEquals("java.net.SocketTimeoutException: timeout", call(debug, R.id.category));
            login();
            App.getInstance().getBizManager().setSessionId("expired");
            assertEquals("java.net.SocketTimeoutException: timeout", call(debug, R.id.profile_btn)); // 401, silent sign-in, then the retry times out
            // The silent sign-in after the 401 replaced the expired session even though the
            // retried call then failed.
            assertTrue(!"expired".equals(App.getInstance().getBizManager().getSessionId()));
        } finally {
            OkHttpClientHolder.getClient().interceptors().remove(network);
        }
    }
}
