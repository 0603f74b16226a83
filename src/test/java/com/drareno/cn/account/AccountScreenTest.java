/*
 * Every opened activity's controller is kept, so that after each test all screens are torn down,
 * WXStandIn is reset and errors thrown by EventBus subscribers fail the test. open sets the
 * activity field that page, view, tap and the other helpers read, so it comes first in a test.
 * Taps and opens run only the main looper's queued work; anything waiting on the server needs
 * waitFor.
 */
package com.drareno.cn.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drareno.cn.R;
import com.drareno.cn.ShopTest;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.vendor.IdRes;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the account tests: open AccountActivity as the splash does, reach the views of the
 * fragment on show, tap, read toasts, and talk to the server directly to check what it now holds.
 */
public abstract class AccountScreenTest extends ShopTest {
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    protected AccountActivity activity;
    private final BusWatch busWatch = new BusWatch();

    /** EventBus only logs what its subscribers throw: collect it, so that a test fails on it. */
    public static class BusWatch {
        /**
         * Read once in closeScreens, where its first entry becomes the failure's cause.
         */
        final List<Throwable> thrown = new ArrayList<>();

        /**
         * EventBus finds this subscriber method by its name onEvent and the event's type.
         */
        public void onEvent(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }

    @Before
    public void watchBus() {
        EventBus.getDefault().register(busWatch);
    }

    /** Destroys the screens so that their fragments leave the (process-wide) EventBus. */
    @After
    public void closeScreens() {
        // Destroyed while busWatch is still registered, so a subscriber that throws during
        // teardown is still caught.
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
        WXStandIn.reset();
        EventBus.getDefault().unregister(busWatch);
        if (!busWatch.thrown.isEmpty()) throw new AssertionError("a bus subscriber threw", busWatch.thrown.get(0));
    }

    protected AccountActivity open(String tag) {
        Intent intent = new Intent();
        // With tag null no extra is set; the tests open the login page that way and the entry page
        // with their tag.
        if (tag != null) intent.putExtra("tag", tag);
        // setup() runs the lifecycle up to a resumed, visible activity; the idle that follows runs
        // what those steps posted.
        ActivityController<AccountActivity> c = Robolectric.buildActivity(AccountActivity.class, intent).setup();
        opened.add(c);
        idle();
        activity = c.get();
        return activity;
    }

    /**
     * Like open, but leaves the activity field on the account screen.
     */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        // The cast is unchecked, so the caller's expected type decides it and a mismatch fails
        // only where the view is used; throws if the container has no fragment or it has no view
        // yet.
        return (T) page().getView().findViewById(id);
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected void tap(int id) {
        // Idling after the click runs what the click posted, but not replies from the server.
        view(id).performClick();
        idle();
    }

    /** Taps the link (ClickableSpan) of a text view that shows linkText. */
    protected static void tapLink(TextView textView, String linkText) {
        // Only a Spanned text has spans; a plain text makes this cast fail.
        Spanned text = (Spanned) textView.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The span must cover exactly linkText; the first such span is clicked.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(linkText)) {
                span.onClick(textView);
                idle();
                return;
            }
        }
        throw new AssertionError("no link '" + linkText + "' in '" + text + "'");
    }

    protected CharSequence error(int id) {
        return ((TextView) view(id)).getError();
    }

    /** The text of the latest toast, plain or with the app's own toast layout. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // Set for toasts made with text; null for toasts with their own view, whose text is then
        // read from its TextView IdRes.text.
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        TextView view = (TextView) toast.getView().findViewById(IdRes.text);
        return view == null ? null : view.getText().toString();
    }

    protected static boolean canLogIn(String phone, String password) {
        // A POST straight to the server, so it shows what the server holds, not what the app
        // cached.
        return call("/user/login", null, "phone=" + phone + "&password=" + password).get("success").getAsBoolean();
    }

    /** The 6-digit code in the last SMS or e-mail the server sent to phoneOrEmail. */
    protected static String codeSentTo(String phoneOrEmail) {
        String message = server.lastMessageTo(phoneOrEmail);
        // The first run of six digits in the message is taken.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{6}").matcher(message);
        if (!m.find()) throw new AssertionError("no code in " + message);
        return m.group();
    }
}
