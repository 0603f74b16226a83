/*
 * Tests the register page, reached from the login page. Sending a code starts a 60-second
 * countdown on the code button, and an incoming SMS fills the code field; the tests advance the
 * main looper's clock to drive the countdown, deliver the SMS as the system would, and check by
 * direct login that the account exists. Field checks and server refusals keep the user on the page
 * with no session.
 */
package com.drareno.cn.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.account.view.RegisterFragement;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.biz.web.v.WebActivity;
import com.drareno.cn.vendor.expiry.CacheManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountScreenTest {
    private static final String NEW_PHONE = "13700137000";

    @BeforeClass
    public static void realCountDown() {
        // A system property read by Robolectric, set in @BeforeClass so it is in place before any
        // test of this class starts.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
    }

    private void openRegisterPage() {
        open(null);
        tap(R.id.go_sign_up);
        assertTrue(page() instanceof RegisterFragement);
    }

    private TextView codeButton() {
        return view(R.id.send_verification_code);
    }

    /** What the system hands an SMS receiver: an SMS-DELIVER PDU (UCS-2) in the "pdus" extra. */
    private static void receiveSms(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits go in pairs, each byte holding the second digit in its high nibble and the first
        // in its low one; an odd last digit gets 0xF as its high nibble. For example, 10690000
        // gives 0x01, 0x96, 0x00, 0x00.
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write((high << 4) | (from.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        byte[] time = {0x42, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00};
        pdu.write(time, 0, time.length);
        // UTF-16BE gives two bytes per character; the length byte keeps only the low 8 bits, so
        // the body must stay under 128 characters.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        idle();
    }

    @Test
    public void registerWithAnSmsCodeFilledInFromTheTextAndOpenHome() {
        openRegisterPage();
        type(R.id.account, NEW_PHONE);
        tap(R.id.send_verification_code);
        // The countdown text may appear only after asynchronous work, so the test waits for it
        // instead of asserting right after the tap.
        waitFor("the countdown", () -> codeButton().getText().toString().endsWith(activity.getString(R.string.resent)));
        assertEquals("60" + activity.getString(R.string.resent), codeButton().getText().toString());
        assertFalse(codeButton().isClickable());

        // The SMS body is the message the server last sent to the number, so the filled-in code is
        // checked against the real message.
        receiveSms("10690000", server.lastMessageTo(NEW_PHONE));
        assertEquals(codeSentTo(NEW_PHONE), ((EditText) view(R.id.verification_code)).getText().toString());

        type(R.id.pass, "secret99");
        tap(R.id.sign_up);
        waitForStarted(activity, HomeActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(NEW_PHONE, CacheManager.get(activity).get("phone"));
        assertEquals(NEW_PHONE, App.getInstance().getBizManager().getProfile().getPhone());
        // A direct login shows that the server stored the chosen password.
        assertTrue(canLogIn(NEW_PHONE, "secret99"));
        // the login event stopped the countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("60" + activity.getString(R.string.resent), codeButton().getText().toString());
    }

    @Test
    public void theCountdownEndsWithResend() {
        openRegisterPage();
        type(R.id.account, NEW_PHONE);
        tap(R.id.send_verification_code);
        waitFor("the countdown", () -> !codeButton().isClickable());
        // 61 seconds passes the last tick of the 60-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(activity.getString(R.string.resend), codeButton().getText().toString());
        assertTrue(codeButton().isClickable());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        openRegisterPage();
        TextView agreement = view(R.id.agree_privacy_policy);

        tapLink(agreement, activity.getString(R.string.navi_footer_service_term));
        // waitForStarted takes each intent off the queue, so the second call waits for the second
        // page.
        Intent terms = waitForStarted(activity, WebActivity.class);
        assertEquals("http://mcn.store.example/term", terms.getStringExtra("urlIn"));

        tapLink(agreement, activity.getString(R.string.navi_footer_service_privacy));
        Intent privacy = waitForStarted(activity, WebActivity.class);
        assertEquals("http://mcn.store.example/privacy", privacy.getStringExtra("urlIn"));
    }

    @Test
    public void formChecksAndRefusalsKeepTheUserOnThePage() {
        openRegisterPage();
        // an already registered number gets no code and no countdown
        type(R.id.account, "13800138000");
        tap(R.id.send_verification_code);
        waitFor("the refusal", () -> toast() != null);
        assertEquals("This account is already registered", toast());
        assertTrue(codeButton().isClickable());

        type(R.id.account, "1380013");
        tap(R.id.send_verification_code);
        // A too-short number is refused by the page itself, so the error is there right after the
        // tap, with no wait.
        assertEquals(activity.getString(R.string.invalid_mobile), error(R.id.account));

        type(R.id.account, NEW_PHONE);
        type(R.id.verification_code, "12ab");
        type(R.id.pass, "secret99");
        tap(R.id.sign_up);
        // Each local check stops at its own field: the malformed code first, then, with a
        // well-formed code, the short password.
        assertEquals(activity.getString(R.string.invalid_verification_code), error(R.id.verification_code));
        type(R.id.verification_code, "123456");
        type(R.id.pass, "123");
        tap(R.id.sign_up);
        assertEquals(activity.getString(R.string.invalid_password), error(R.id.pass));

        // a code the server never sent
        type(R.id.pass, "secret99");
        tap(R.id.sign_up);
        // A well-formed code the server never sent passes the local checks and is refused by the
        // server.
        waitFor("the refusal", () -> "The verification code is wrong or has expired".equals(toast()));
        assertNull(App.getInstance().getBizManager().getSessionId());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
