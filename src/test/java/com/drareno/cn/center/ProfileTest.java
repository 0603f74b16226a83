/*
 * Exercises the user centre's profile pages against the server: nickname, birthday and gender, the
 * avatar from a picked file, the password change, log out and WeChat binding. Each test signs in
 * as the demo user, opens the centre, reaches a page through a menu item or row, and acts on it.
 * It then checks what the server returns for the profile, the session profile held by the app's
 * biz manager and, where the home screen is open, its side menu. Server checks use callAsUser, or
 * call with an explicit token once the session token changes.
 */
package com.drareno.cn.center;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.center.view.AvatarFragment;
import com.drareno.cn.biz.center.view.BindAccountFragment;
import com.drareno.cn.biz.center.view.ChangePasswordFragment;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The centre's profile form (nickname, birthday, gender, avatar), password, log out and WeChat binding. */
public class ProfileTest extends CentrePageTest {

    /** The name the home screen's side menu shows in its header. */
    private static String sideMenuName(HomeActivity home) {
        // Reads the header text by id from the home activity, which stays open behind the centre.
        return ((TextView) home.findViewById(R.id.nickname)).getText().toString();
    }

    private void openProfile() {
        signInDemo();
        openCentre();
        // The centre's edit menu item opens the avatar page, which holds the profile form.
        shadowOf(activity).clickMenuItem(R.id.action_edit_profile);
        waitForPage(AvatarFragment.class);
    }

    private JsonObject serverProfile() {
        return callAsUser("GET", "/user/profile", null).getAsJsonObject("data");
    }

    private static Profile profile() {
        return App.getInstance().getBizManager().getProfile();
    }

    @Test
    public void nicknameBirthdayAndGenderAreSavedAndTheSideMenuFollows() {
        // The home screen is started before signing in, so it is already open when the profile is
        // posted, and its side menu can be checked afterwards.
        HomeActivity home = start(HomeActivity.class, new Intent());
        openProfile();
        assertEquals("Dana", sideMenuName(home));
        assertEquals("Dana", ((EditText) view(R.id.input_nickname)).getText().toString());
        assertEquals("demo@shop.example", text(R.id.text_email));
        assertTrue(((RadioButton) view(R.id.radio_female)).isChecked());

        ((EditText) view(R.id.input_nickname)).setText("Dee");
        tap(view(R.id.text_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 5 is June; the form writes year-month-day without
        // padding, which gives 1991-6-2.
        picker.updateDate(1991, 5, 2);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1991-6-2", text(R.id.text_birthday));
        ((RadioButton) view(R.id.radio_male)).setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.action_save);

        // Saving ends the centre; only then are the server, the session profile and the side menu
        // compared.
        waitFor("the centre to close", activity::isFinishing);
        JsonObject saved = serverProfile();
        assertEquals("Dee", saved.get("nickname").getAsString());
        assertEquals("1991-6-2", saved.get("birthday").getAsString());
        assertEquals("male", saved.get("gender").getAsString());
        assertEquals("Dee", profile().getNickname());
        assertEquals("Dee", sideMenuName(home));
    }

    @Test
    public void aPictureFromTheGalleryIsShrunkAndUploadedAsTheAvatar() throws Exception {
        openProfile();
        String before = serverProfile().get("avatar").getAsString();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A 400 by 300 JPEG written to the app's cache dir is the file the gallery result will
        // name.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        tap(view(R.id.avatar));
        tapInDialog("从相册选择");
        // The gallery option starts an ACTION_PICK for a result, and the test answers it with the
        // file's Uri.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The upload finishes later, so the test waits for the session avatar to change and then
        // checks that it matches the server's.
        waitFor("the new avatar in the session profile", () -> !before.equals(profile().getAvatar()));
        assertEquals(serverProfile().get("avatar").getAsString(), profile().getAvatar());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes real files: one that is no picture gives null
    public void aPickedFileThatIsNoPictureLeavesTheAvatarAsItWas() throws Exception {
        openProfile();
        String before = serverProfile().get("avatar").getAsString();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("not a picture".getBytes("UTF-8"));
        }

        tap(view(R.id.avatar));
        tapInDialog("从相册选择");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        // The pick is answered the same way, but the page stays and the server keeps the old
        // avatar.
        assertTrue(page() instanceof AvatarFragment);
        assertEquals(before, serverProfile().get("avatar").getAsString());
    }

    @Test
    public void thePasswordChangesOnlyWhenBothEntriesMatchAndAreValidAndTheNewTokenIsTheSession() {
        openProfile();
        tap(view(R.id.linear_change_password));
        waitForPage(ChangePasswordFragment.class);
        assertEquals("demo@shop.example", text(R.id.text_account_email));

        EditText current = view(R.id.input_current_password);
        EditText fresh = view(R.id.input_new_password);
        EditText confirm = view(R.id.input_confirm_password);
        current.setText("demo1234");
        fresh.setText("newpass1");
        confirm.setText("newpass2");
        // The form's checks run before anything is sent: mismatching entries set an error on the
        // confirm field, and a new password that is too short sets one on the new password field.
        tap(view(R.id.btn_change));
        assertEquals("两次输入的密码不一致", String.valueOf(confirm.getError()));
        fresh.setText("abc");
        confirm.setText("abc");
        tap(view(R.id.btn_change));
        assertEquals("密码需为6到20位", String.valueOf(fresh.getError()));
        // A wrong current password passes the form's checks, so the server refuses it; its message
        // comes back as a toast and the centre stays open.
        current.setText("wrong123");
        fresh.setText("newpass1");
        confirm.setText("newpass1");
        tap(view(R.id.btn_change));
        waitFor("the server's refusal", () -> "The current password is wrong".equals(toast()));
        assertFalse(activity.isFinishing());

        // The test's token field is not updated by the change, so it still holds the old session
        // for the checks below.
        String oldToken = token;
        current.setText("demo1234");
        tap(view(R.id.btn_change));
        waitFor("the centre to close", activity::isFinishing);
        assertEquals("密码修改成功", toast());
        // The app's session is now a new token from the server: it works, the old one is refused,
        // and the new password logs in.
        String session = App.getInstance().getBizManager().getSessionId();
        assertNotEquals(oldToken, session);
        assertTrue(call("GET", "/user/profile", session, null).get("success").getAsBoolean());
        assertFalse(call("GET", "/user/profile", oldToken, null).get("success").getAsBoolean());
        assertTrue(call("POST", "/user/login", null, "phone=13800138000&password=newpass1").get("success").getAsBoolean());
    }

    @Test
    public void logOutClearsTheSessionTheCachedUserAndTheCartCountsAndTheSideMenuSignsOut() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        openProfile();
        // A cart count and an empty, non-null address list are seeded so that the log-out's
        // clearing of each can be seen.
        AppDataCache.getInstance().getSkuQuantities().put(101, 2);
        AppDataCache.getInstance().setAddresses(new java.util.ArrayList<com.drareno.cn.bean.Address>());
        tap(view(R.id.text_logout));

        assertTrue(activity.isFinishing());
        // Log out leaves an empty session id and a profile with id 0, and removes the three cached
        // keys that signIn wrote.
        assertEquals("", App.getInstance().getBizManager().getSessionId());
        assertEquals(0, profile().getId());
        CacheManager cache = CacheManager.getInstance(activity);
        assertNull(cache.get("user_id"));
        assertNull(cache.get("user_code"));
        assertNull(cache.get("email"));
        assertNull(AppDataCache.getInstance().getAddresses());
        assertTrue(AppDataCache.getInstance().getSkuQuantities().isEmpty());
        // The side menu changes only after one more settle, back to the app's default nick name.
        settle();
        assertEquals(home.getString(R.string.nick_name), sideMenuName(home));
    }

    /**
     * Bound means the unbind row shows and the bind row is gone; any other mix counts as not
     * bound.
     */
    private boolean bound() {
        return view(R.id.account_unbind_layout).getVisibility() == View.VISIBLE
                && view(R.id.account_bind_layout).getVisibility() == View.GONE;
    }

    @Test
    public void weChatIsBoundThroughWeChatsAnswerAndUnboundAgain() {
        signInDemo();
        openCentre();
        tap(view(R.id.linear_social));
        waitForPage(BindAccountFragment.class);
        assertFalse(bound());

        // WXStandIn starts each test not installed, so this first attempt only shows a toast.
        tap(view(R.id.account_bind_layout));
        tapInDialog("确定");
        assertEquals("未安装微信", toast());

        // Once installed with an auth code, confirming starts WXEntryActivity; starting it with
        // that intent delivers the answer, and it finishes at once.
        WXStandIn.setInstalled(true);
        WXStandIn.setAuthCode("wx-bind-7");
        tap(view(R.id.account_bind_layout));
        tapInDialog("确定");
        Intent answer = waitForStarted(activity, WXEntryActivity.class);
        assertTrue(start(WXEntryActivity.class, answer).isFinishing());
        // The page switches to the unbind row once the bind is done, and both the session profile
        // and the server list the platform.
        waitFor("the unbind row", this::bound);
        assertTrue(profile().getBoundPlatforms().contains("wechat"));
        assertEquals("[\"wechat\"]", serverProfile().get("bound_platforms").toString());

        // Unbinding removes the platform from both again.
        tap(view(R.id.account_unbind_layout));
        tapInDialog("确定");
        waitFor("the bind row", () -> !bound());
        assertFalse(profile().getBoundPlatforms().contains("wechat"));
        assertEquals("[]", serverProfile().get("bound_platforms").toString());
    }
}
