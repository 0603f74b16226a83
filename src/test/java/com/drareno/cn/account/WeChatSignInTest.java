/*
 * Tests WeChat sign-in from the entry, login and register pages. WXStandIn is set in each test to
 * say whether WeChat is installed and which auth code it returns; the tapped page sends it a
 * request and shows a loading layer, and the reply comes back through WXEntryActivity, started
 * with the intent the SDK asked for. The tests check the loading layer, the toast, the session and
 * what the server and cache hold.
 */
package com.drareno.cn.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeChatSignInTest extends AccountScreenTest {

    /** WeChat opens the app's reply activity with its answer, as the SDK stand-in asked it to. */
    private void weChatAnswers() {
        // The reply intent is taken off the queue here, so later waits see only newer starts.
        Intent reply = waitForStarted(activity, WXEntryActivity.class);
        Activity entry = start(WXEntryActivity.class, reply);
        // The reply activity finishes itself once it has handed on the reply.
        assertTrue(entry.isFinishing());
    }

    private boolean loading() {
        return activity.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void signInFromTheEntryLogsInThroughTheServerAndOpensHome() {
        WXStandIn.setInstalled(true);
        WXStandIn.setAuthCode("wx-auth-7");
        open("weixin");
        tap(R.id.btnRegister);
        assertTrue(loading());
        // The request WXStandIn received must ask for the user-info scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXStandIn.lastRequest()).scope);

        weChatAnswers();
        waitForStarted(activity, HomeActivity.class);
        assertTrue(activity.isFinishing());
        assertTrue(!loading());
        CacheManager cache = CacheManager.get(activity);
        assertNotNull(cache.get("user_code"));
        String token = App.getInstance().getBizManager().getSessionId();
        // The server's profile for the new session has the id the app cached.
        assertEquals(cache.get("user_id"), call("/user/profile", token, null)
                .getAsJsonObject("data").get("id").getAsString());
        assertEquals(Integer.parseInt((String) cache.get("user_id")), App.getInstance().getBizManager().getProfile().getId());
    }

    @Test
    public void signInFromTheRegisterPageWithoutACodeRequestSignsInOnce() throws InterruptedException {
        WXStandIn.setInstalled(true);
        WXStandIn.setAuthCode("wx-auth-8");
        open("weixin");
        tap(R.id.btnGoEmailLogin);
        tap(R.id.go_sign_up);
        tap(R.id.login_button);

        weChatAnswers();
        waitForStarted(activity, HomeActivity.class);
        assertNotNull(App.getInstance().getBizManager().getSessionId());
        // only the page on show (not the entry and login pages under it) answers the reply
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void aCancelledSignInEndsTheLoadingWithAMessage() {
        WXStandIn.setInstalled(true);
        open(null);
        tap(R.id.fb_login_button);
        // No auth code is set in this test, and the reply ends the sign-in as cancelled.
        assertTrue(loading());

        weChatAnswers();
        assertTrue(!loading());
        assertEquals(activity.getString(R.string.weixin_logi_failed), toast());
        assertNull(App.getInstance().getBizManager().getSessionId());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void theEntryPageSaysWhenWeChatIsMissingOrTheSignInIsCancelled() {
        open("weixin");
        tap(R.id.btnRegister);
        // Without WeChat installed, the toast is there right after the tap, with no wait.
        assertEquals(activity.getString(R.string.wechat_not_installed), toast());

        WXStandIn.setInstalled(true);
        tap(R.id.btnRegister);
        weChatAnswers();
        assertTrue(!loading());
        assertEquals(activity.getString(R.string.wechat_auth_fail), toast());
        assertEquals("the entry page is not stacked again", 1,
                activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void withoutWeChatInstalledTheLoginPageSaysSo() {
        open(null);
        tap(R.id.fb_login_button);
        assertTrue(!loading());
        assertEquals(activity.getString(R.string.weixin_installation_is_required), toast());
        assertNull(WXStandIn.lastRequest());
    }
}
