/*
 * Builds the left-side drawer for a HomeActivity and keeps its header in step with the current
 * user profile. The constructor inflates the menu, binds views, configures sliding, and registers
 * for events, and release undoes the registration and the binding. Each toggle and each
 * LoginCancelEvent refreshes the header from the profile held by the app's business manager. One
 * onClick routes every menu row to a screen according to login state.
 */
package com.drareno.cn.biz.home.v;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.category.view.CategoryActivity;
import com.drareno.cn.biz.center.view.CenterActivity;
import com.drareno.cn.biz.help.view.HelpActivity;
import com.drareno.cn.biz.orders.view.OrdersActivity;
import com.drareno.cn.biz.settings.view.SettingsActivity;
import com.drareno.cn.biz.test.v.TestActivity;
import com.drareno.cn.biz.zone.view.ZoneActivity;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.vendor.slidingmenu.SlidingMenu;

public class LeftSlidingMenu extends SlidingMenu{
    Intent intent;

    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.go_to_center)
    ImageView goToCenterImgView;
    @Bind(R.id.user_image)
    ImageView userImage;
    @Bind(R.id.test)
    LinearLayout testLayout;

    HomeActivity activity;

    public LeftSlidingMenu(HomeActivity activity) {
        super(activity);
        setup(activity);
    }

    public void setup(HomeActivity activity) {

        this.activity = activity;

        // The menu layout must be inflated before ButterKnife.bind, because binding looks the ids
        // up in this view and fails on any that are missing.
        setMenu(R.layout.left_slide_menu_content);
        ButterKnife.bind(this);

        // customize the SlidingMenu
        setMode(LEFT);

        setTouchModeAbove(TOUCHMODE_MARGIN);

        setShadowWidthRes(R.dimen.ss_slidingmenu_shadow_width);
        setBehindOffsetRes(R.dimen.ss_slidingmenu_offset);
        setFadeDegree(0.35f);
        attachToActivity(activity, SLIDING_CONTENT, true);

        // The test row is hidden from the start, so its onClick case is reachable only if other
        // code makes the row visible.
        testLayout.setVisibility(View.GONE);

        // This registration pairs with EventBus.getDefault().unregister(this) in release(). onEventMainThread is only
        // reached while it is in effect.
        EventBus.getDefault().register(this);
    }

    /**
     * Refreshes the header on every toggle, opening or closing, so it reflects any login or
     * profile change made while the menu was shut.
     */
    @Override
    public void toggle() {
        super.toggle();
        updateUserInfo();
    }


    @OnClick({R.id.user_image, R.id.login, R.id.home,
            R.id.zone, R.id.category, R.id.orders,
            R.id.settings, R.id.help, R.id.test})
    public void onClick(View view) {
        switch (view.getId()) {
            // Avatar and login share one branch: a null profile or an id of exactly 0 opens
            // AccountActivity, and any other id opens CenterActivity.
            case R.id.user_image:
            case R.id.login:
                final Profile profile = App.getInstance().getBizManager().getProfile();
                if (profile == null || profile.getId() == 0) {
                    intent = new Intent(activity, AccountActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, CenterActivity.class));
                }
                break;
            case R.id.home:
                showContent();
                break;
            case R.id.zone:
                intent = new Intent(activity, ZoneActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.category:
                intent = new Intent(activity, CategoryActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.orders:
                // Orders are gated on a non-empty token rather than on the profile, so a user
                // without a token is sent to AccountActivity.
                if (!TextUtils.isEmpty(App.getInstance().getBizManager().getToken())) {
                    intent = new Intent(activity, OrdersActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, AccountActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.settings:
                intent = new Intent(activity, SettingsActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.help:
                intent = new Intent(activity, HelpActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.test:
                intent = new Intent(activity, TestActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * A null profile leaves the header untouched, an id of 0 or less shows the login prompt, and a
     * positive id shows a display name. Must not run after release, because unbind nulls the views
     * used here.
     */
    public void updateUserInfo() {
        final Profile profile = App.getInstance().getBizManager().getProfile();
        if (profile != null) {
            if (profile.getId() <= 0) {
                nickname.setText(R.string.nick_name);
                nickname.setGravity(Gravity.CENTER);
                nickname.setBackgroundResource(R.drawable.nick_name_selector);
                goToCenterImgView.setVisibility(View.GONE);
                ImageLoader.getInstance().getRequestManager(activity).load(profile.getAvatar())
                        .placeholder(R.drawable.default_icon).error(R.drawable.default_icon).into(userImage);
            } else {
                // Name order: the nickname, then first plus last name, then the email, then the
                // numeric id.
                if (!TextUtils.isEmpty(profile.getNickname())) {
                    nickname.setText(profile.getNickname());
                } else if (TextUtils.isEmpty(profile.getFirstName()) && TextUtils.isEmpty(profile.getLastName())) {
                    if (!TextUtils.isEmpty(profile.getEmail())) {
                        nickname.setText(profile.getEmail());
                    } else {
                        nickname.setText("" + profile.getId());
                    }
                } else {
                    // Parts are joined with no separator and empty ones dropped, e.g. first "Li"
                    // and last "Wei" give "LiWei", while first "Ann" with no last name gives
                    // "Ann".
                    nickname.setText((TextUtils.isEmpty(profile.getFirstName()) ? "" : profile.getFirstName())
                        + (TextUtils.isEmpty(profile.getLastName()) ? "" : profile.getLastName()));
                }
                nickname.setBackgroundResource(0);
                nickname.setGravity(Gravity.NO_GRAVITY);
                goToCenterImgView.setVisibility(View.VISIBLE);

                // An empty avatar skips the load, leaving whatever image the view already shows.
                if (!TextUtils.isEmpty(profile.getAvatar())) {
                    ImageLoader.getInstance().getRequestManager(activity).load(profile.getAvatar())
                            .placeholder(R.drawable.default_icon).error(R.drawable.default_icon).into(userImage);
                }
            }
        }
    }

    /**
     * While registered, EventBus calls this on the main thread for each posted LoginCancelEvent,
     * so touching views here is allowed.
     */
    public void onEventMainThread(LoginCancelEvent event) {
        updateUserInfo();
    }

    /**
     * Unregisters first so that no event can reach updateUserInfo after unbind has nulled the
     * views.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
