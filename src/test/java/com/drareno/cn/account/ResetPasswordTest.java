/*
 * Tests the password reset reached from the login page's forgot-password link. Step 1 asks for a
 * code for a phone or e-mail; once the server accepts, step 1 hides and step 2 takes the code and
 * the new password twice, and success returns to the login page. Direct login calls show which
 * password the server now holds.
 */
package com.drareno.cn.account;

import android.view.View;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.view.LoginFragment;
import com.drareno.cn.biz.account.view.ResetPassFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResetPasswordTest extends AccountScreenTest {

    private void openResetPage() {
        open(null);
        TextView forgot = view(R.id.forgot_pass);
        // The link covers the whole text of the view, so its full text is the link text.
        tapLink(forgot, forgot.getText().toString());
        assertTrue(page() instanceof ResetPassFragment);
    }

    private void requestCode(String account) {
        type(R.id.reset_mobile_last_step, account);
        tap(R.id.getVerification);
    }

    private void setPasswords(String code, String password, String confirmation) {
        type(R.id.reset_verification_code_edit, code);
        type(R.id.password_new, password);
        type(R.id.password_confirmed, confirmation);
        tap(R.id.confrim_button);
    }

    @Test
    public void resetByEmailCodeSetsTheNewPasswordAndGoesBack() {
        openResetPage();
        requestCode("demo@shop.example");
        waitFor("step 2", () -> view(R.id.ll_step2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.ll_step1).getVisibility());

        setPasswords(codeSentTo("demo@shop.example"), "newpass88", "newpass88");
        waitFor("the login page again", () -> page() instanceof LoginFragment);
        assertEquals(activity.getString(R.string.tip_set_ok), toast());
        // The code went to the e-mail, yet logging in by phone with the new password works, so
        // both name the same account.
        assertTrue(canLogIn("13800138000", "newpass88"));
        assertFalse(canLogIn("13800138000", "demo1234"));
    }

    @Test
    public void mismatchedPasswordsAndUnknownAccountsAreRefused() {
        openResetPage();
        requestCode("nobody@shop.example");
        waitFor("the refusal", () -> toast() != null);
        assertEquals("No account is registered with nobody@shop.example", toast());
        assertEquals(View.GONE, view(R.id.ll_step2).getVisibility());

        requestCode("not an account");
        assertEquals(activity.getString(R.string.last_step_add_same), error(R.id.reset_mobile_last_step));

        requestCode("13900139000");
        waitFor("step 2", () -> view(R.id.ll_step2).getVisibility() == View.VISIBLE);
        setPasswords(codeSentTo("13900139000"), "newpass88", "newpass89");
        assertEquals(activity.getString(R.string.password_confirmed_error), error(R.id.password_confirmed));
        // Picks a six-digit code surely different from the one sent: 000000, or 111111 if that was
        // the code.
        setPasswords(codeSentTo("13900139000").equals("000000") ? "111111" : "000000", "newpass88", "newpass88");
        waitFor("the refusal", () -> "The verification code is wrong or has expired".equals(toast()));
        assertTrue(page() instanceof ResetPassFragment);
        // The old password still working shows that the refused reset changed nothing.
        assertTrue(canLogIn("13900139000", "lin12345"));
    }
}
