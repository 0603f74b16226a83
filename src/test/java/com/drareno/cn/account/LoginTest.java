/*
 * Tests the login page, opened with no tag. Each test types an account and password and taps sign
 * in, then checks what the app stored and what the server accepts: the cache, the session token
 * used on a direct profile call, the profile and the addresses loaded after login; or, for bad
 * input, the field errors and that no session starts and no screen opens.
 */
package com.drareno.cn.account;

import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.vendor.expiry.CacheManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AccountScreenTest {

    private void logIn(String account, String password) {
        type(R.id.account_edit, account);
        type(R.id.password_edit, password);
        tap(R.id.sign_in);
    }

    @Test
    public void logInWithPhoneCachesTheUserStartsTheSessionAndOpensHome() {
        open(null);
        logIn("13800138000", "demo1234");

        waitForStarted(activity, HomeActivity.class);
        assertTrue(activity.isFinishing());
        CacheManager cache = CacheManager.get(activity);
        assertEquals("13800138000", cache.get("phone"));
        assertEquals("5f2b7c9e1a3d4f60", cache.get("user_code"));
        assertEquals("1", cache.get("user_id"));
        // The app's session token has to be one the server accepts for this user's profile.
        String token = App.getInstance().getBizManager().getSessionId();
        assertEquals("demo@shop.example", call("/user/profile", token, null)
                .getAsJsonObject("data").get("email").getAsString());
        assertEquals(1, App.getInstance().getBizManager().getProfile().getId());
        // Addresses load asynchronously after login, so the test waits for them.
        waitFor("the addresses", () -> AppDataCache.getInstance().getAddresses() != null);
        assertEquals(301, AppDataCache.getInstance().getAddresses().get(0).getId());
    }

    @Test
    public void logInWithEmailCachesTheEmailForTheNextLoginPage() {
        open(null);
        logIn("lin@shop.example", "lin12345");

        waitForStarted(activity, HomeActivity.class);
        assertEquals("lin@shop.example", CacheManager.get(activity).get("email"));
        assertNull(CacheManager.get(activity).get("phone"));

        // Opening the screen again reads the cached email into the account field.
        open(null);
        assertEquals("lin@shop.example", ((EditText) view(R.id.account_edit)).getText().toString());
    }

    @Test
    public void formChecksStopTheLoginAndShowTheirMessages() {
        open(null);
        logIn("", "demo1234");
        assertEquals(activity.getString(R.string.account_cannot_be_empty), error(R.id.account_edit));
        logIn("13800138000", "");
        assertEquals(activity.getString(R.string.password_cannot_be_empty), error(R.id.password_edit));
        logIn("demo-at-shop", "demo1234");
        assertEquals(activity.getString(R.string.invalide_phone_num_or_email), error(R.id.account_edit));
        logIn("13800138000", "12345");
        assertEquals(activity.getString(R.string.invalide_pad_requirement), error(R.id.password_edit));
        // Lets any work the taps posted run before checking that no session and no next screen
        // exist.
        idle();
        assertNull(App.getInstance().getBizManager().getSessionId());
        assertNull(shadowStarted());

        // show / hide password
        EditText password = view(R.id.password_edit);
        ((CheckBox) view(R.id.showpass)).setChecked(true);
        // Checked shows the password as plain text; unchecked goes back to a masked text field.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        ((CheckBox) view(R.id.showpass)).setChecked(false);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStaysOnThePage() {
        open(null);
        logIn("13800138000", "wrong-pass");

        // The refusal comes from the server, so its toast appears only after a wait.
        waitFor("the refusal", () -> toast() != null);
        assertEquals("Wrong account or password", toast());
        assertNull(App.getInstance().getBizManager().getSessionId());
        assertNull(shadowStarted());
        assertFalse(activity.isFinishing());
        // The sign-in button still shown means the page was not replaced.
        assertTrue(((TextView) view(R.id.sign_in)).isShown());
    }

    /**
     * Peeks, so the started-activity queue is left as it is.
     */
    private Object shadowStarted() {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
    }
}
