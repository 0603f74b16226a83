/*
 * Robolectric tests of where the splash screen routes the user. Each test launches SplashActivity,
 * waits until it starts its next screen, and checks that target against the cached user or the
 * launch intent. It then waits for the background work the splash started, such as the home
 * preload or the silent login, to show up in the cache or the app's state.
 */
package com.drareno.cn.splash;

import android.content.Intent;
import android.net.Uri;

import com.drareno.cn.App;
import com.drareno.cn.ShopTest;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.biz.splash.view.SplashActivity;
import com.drareno.cn.vendor.expiry.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends ShopTest {

    /**
     * setup() runs the activity through create, start and resume. The check then waits until an
     * activity has been started and requires the splash to be finishing. peek only looks at the
     * started intent while polling; getNextStartedActivity then takes that intent off the shadow's
     * queue and returns it.
     */
    private Intent runSplash(Intent intent) {
        final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        waitFor("the splash to go on", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void withNothingCachedPreloadsHomeDataAndOpensTheAccountScreen() {
        // A null intent is a plain launch with no link. With nothing cached, the splash goes to
        // the account screen.
        Intent next = runSplash(null);

        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("weixin", next.getStringExtra("tag"));
        final CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        // The next screen can start before the preload ends, so the four keys are awaited rather
        // than read at once. home_first_product is checked only after they are there.
        waitFor("the home data in the cache", () -> cache.get("home_banner") != null && cache.get("home_config") != null
                && cache.get("category") != null && cache.get("zone") != null);
        assertNotNull(cache.get("home_first_product"));
        // With no cached user, no login has run, so the session id stays null.
        assertTrue(App.getInstance().getBizManager().getSessionId() == null);
    }

    @Test
    public void withACachedUserLogsInAgainAndOpensHome() {
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        // Seeding user_code and user_id before the launch makes the splash open home and log in
        // again.
        cache.put("user_code", "5f2b7c9e1a3d4f60");
        cache.put("user_id", "1");

        Intent next = runSplash(null);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is started before the login and the profile and address loading finish, so each of
        // them is awaited.
        waitFor("the silent login", () -> App.getInstance().getBizManager().getSessionId() != null);
        waitFor("the profile and addresses", () -> App.getInstance().getBizManager().getProfile() != null
                && com.drareno.cn.biz.AppDataCache.getInstance().getAddresses() != null);
        assertEquals("demo@shop.example", App.getInstance().getBizManager().getProfile().getEmail());
    }

    @Test
    public void aProductLinkOpensHomeWithItsSkuId() {
        // The link opens home, carrying the 42 from the path Kit-Kat-p-42.html as the productSkuId
        // extra.
        Intent next = runSplash(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.store.example/product/Kit-Kat-p-42.html")));

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("productSkuId"));
    }
}
