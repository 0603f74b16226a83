/*
 * Walks the account entry page: it shows text fetched from the server, goes to the login page and
 * back, and its register button opens HomeActivity and finishes the account screen.
 */
package com.drareno.cn.account;

import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.view.AccountFragment;
import com.drareno.cn.biz.account.view.LoginFragment;
import com.drareno.cn.biz.home.v.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountEntryTest extends AccountScreenTest {

    @Test
    public void entryShowsTheServersTextAndLeadsToLoginOrHome() {
        open("weixin");
        assertTrue(page() instanceof AccountFragment);
        // The text arrives asynchronously from /configs, so the test waits for it before
        // comparing.
        waitFor("the text of /configs", () -> ((TextView) view(R.id.top_text)).getText().length() > 0);
        assertEquals("Sign in to keep your cart, favourites and orders on every device.",
                ((TextView) view(R.id.top_text)).getText().toString());

        tap(R.id.btnGoEmailLogin);
        assertTrue(page() instanceof LoginFragment);
        // back to the entry: its view is made again (and joins the bus again)
        tap(R.id.login_return);
        assertTrue(page() instanceof AccountFragment);

        tap(R.id.btnEmailRegister);
        // waitForStarted also checks that the started activity is HomeActivity.
        waitForStarted(activity, HomeActivity.class);
        assertTrue(activity.isFinishing());
    }
}
