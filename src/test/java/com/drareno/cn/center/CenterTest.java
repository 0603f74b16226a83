/*
 * Shared base of the address and user-centre tests, built on ShopTest. A test signs in through the
 * server and hands the session to the app; every screen it opens with start is recorded so
 * closeScreens can destroy it afterwards. The address cache is emptied before each test, because
 * that cache and the EventBus both live for the whole process. The view helpers settle the main
 * looper after each action, so what a test reads next already reflects that action.
 */
package com.drareno.cn.center;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drareno.cn.App;
import com.drareno.cn.ShopTest;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.vendor.IdRes;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the address and user-centre tests: a signed-in session, opening and closing screens,
 * finding and tapping what they show (also in dialogs), toasts, and direct calls to the server to
 * check what it now holds.
 */
public abstract class CenterTest extends ShopTest {
    /**
     * Every controller that start builds, in order, so each screen can be taken down after the
     * test.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Session token of the latest signIn. callAsUser sends it, so it is null until a test signs in
     * and keeps the old value if the app's session changes later.
     */
    protected String token;

    @Before
    public void forgetCachedAddresses() {
        // AppDataCache is a singleton shared by all tests, so addresses an earlier test loaded
        // would otherwise appear here.
        AppDataCache.getInstance().setAddresses(null);
    }

    /** Destroys the screens so that their pages leave the (process-wide) EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> c : opened) {
            // Screens already destroyed during the test are skipped, so each one is destroyed
            // once.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // WXStandIn's install flag and auth code are reset so that one test's setup does not carry
        // into the next.
        WXStandIn.reset();
    }

    /** Signs a user in against the server and hands the session and profile to the app, as login does. */
    protected String signIn(String account, String password) {
        // account is a whole form field with its value, such as a phone or email pair, and the
        // password is appended as a second field; the reply's data holds the token, profile, user
        // code and email.
        JsonObject data = call("POST", "/user/login", null, account + "&password=" + password)
                .getAsJsonObject("data");
        token = data.get("token").getAsString();
        Profile profile = new Gson().fromJson(data.get("profile"), Profile.class);
        // These are the keys the log-out test later expects to be gone.
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        cache.put("user_code", data.get("user_code").getAsString());
        cache.put("user_id", String.valueOf(profile.getId()));
        cache.put("email", data.get("email").getAsString());
        App.getInstance().getBizManager().setSessionId(token);
        // Posting the profile on the EventBus is how screens already open, such as the home
        // screen, learn of the sign-in.
        EventBus.getDefault().post(new LoginCancelEvent().setProfile(profile));
        return token;
    }

    protected String signInDemo() {
        return signIn("phone=13800138000", "demo1234");
    }

    /** Registers a new user (no addresses, favourites or coupons) and signs in. */
    protected String signInNewUser() {
        // Registers the fixed new account and signs in with it; a fresh user has no addresses,
        // which the empty-page tests rely on.
        call("POST", "/user/register", null, "email=new%40shop.example&password=new12345");
        return signIn("email=new%40shop.example", "new12345");
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start, resume and becoming visible before the
        // test touches it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    /** Runs what is due on the main looper, including a layout pass. */
    protected static void settle() {
        // Advances the main looper's clock by 100 ms and runs everything that falls due, so posted
        // tasks and short delays have completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static Fragment page(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    protected static void tap(View view) {
        // Clicks through the view's own listener, then settles, so the click's effect on the main
        // thread is in place when tap returns.
        view.performClick();
        settle();
    }

    /** The texts of all the text views under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Depth-first, parent before children; buttons and edit texts are text views too. Example:
        // a group whose children show A, nothing and B gives [A, , B].
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The (shown) view under root whose text is exactly text. */
    protected static View withText(View root, String text) {
        // Returns the first match in depth-first order, or null when nothing matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing text in the dialog now open. */
    protected static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), text);
        // The failure lists every text in the dialog, to show what was there instead.
        if (view == null) throw new AssertionError("no '" + text + "' in " + texts(dialog.getWindow().getDecorView()));
        tap(view);
    }

    /** The text of the latest toast, plain or with the app's own toast layout. */
    protected static String toast() {
        // Null when no toast was shown. A plain toast's text comes from the shadow; a toast with
        // its own layout has none there, so its text is read from the view with the IdRes.text id.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        TextView view = (TextView) toast.getView().findViewById(IdRes.text);
        return view == null ? null : view.getText().toString();
    }

    protected static String enc(String value) {
        try {
            // UTF-8 form encoding: a space becomes '+' and each non-ASCII character becomes
            // percent-escaped UTF-8 bytes. The checked exception is wrapped so callers need no
            // throws clause.
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A direct call to the server as this test's user: the reply's envelope as JSON. form null: no body. */
    protected JsonObject callAsUser(String method, String path, String form) {
        return call(method, path, token, form);
    }

}
