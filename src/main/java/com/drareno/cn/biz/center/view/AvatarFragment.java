/*
 * Lets the user edit their profile inside CenterActivity. createView binds the views, loads the
 * current avatar and fills the form from activity.user. The save menu action copies the form into
 * bizBrain's profile and passes it to activity.presenter.updateUserInfo. Tapping the avatar opens
 * a sheet that hands photoUri to the activity's photo picker for the gallery or the camera.
 * uploadPhoto later shrinks that file and sends it through ChangeImagePresenter, which reports
 * back through onImageChanged, while the logout row clears cached account data and the session and
 * closes the activity.
 */
package com.drareno.cn.biz.center.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.center.presenter.ChangeImagePresenter;
import com.drareno.cn.biz.common.model.SelectionState;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.ActionSheet;
import com.drareno.cn.vendor.utils.Logger;
import com.drareno.cn.vendor.utils.SheetColor;
import com.drareno.cn.vendor.utils.SheetItemListener;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AvatarFragment extends ContentFragment
        implements View.OnClickListener, ChangeImageView {
    /**
     * Set in createView by casting getActivity(), so this fragment must be hosted by a
     * CenterActivity; its user, toolbar, titleView, fragmentManager, presenter and centerApi are
     * all used here.
     */
    CenterActivity activity;
    private ImageView avatarView;
    private EditText nicknameInput;
    private TextView emailText;
    private RadioButton femaleRadio;
    private RadioButton maleRadio;
    /**
     * nickname, gender and birthday are filled only by readForm, just before a save builds the
     * profile from them.
     */
    private String nickname;
    private String gender;
    private String birthday;
    private CacheManager cacheManager;
    private BizBrain bizBrain;
    private TextView birthdayText;
    private Menu menu;
    /**
     * Output target for both picker actions; it is chosen once per createView, so every pick or
     * photo in one view lifetime points at the same path.
     */
    Uri photoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onPrepareOptionsMenu and onOptionsItemSelected below to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatar, null);
        activity = (CenterActivity) getActivity();
        activity.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        activity.titleView.setText(getString(R.string.text_avatar));
        setHasOptionsMenu(true);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        avatarView.setOnClickListener(this);
        nicknameInput = (EditText) view.findViewById(R.id.input_nickname);
        birthdayText = (TextView) view.findViewById(R.id.text_birthday);
        birthdayText.setOnClickListener(this);
        emailText = (TextView) view.findViewById(R.id.text_email);
        femaleRadio = (RadioButton) view.findViewById(R.id.radio_female);
        maleRadio = (RadioButton) view.findViewById(R.id.radio_male);
        TextView logoutText = (TextView) view.findViewById(R.id.text_logout);
        logoutText.setOnClickListener(this);
        cacheManager = CacheManager.of(activity);
        // The app-wide instance whose profile is edited in place by save and by avatar changes,
        // and whose session id logout clears.
        bizBrain = App.getInstance().getBizManager();

        LinearLayout changePasswordLinear = (LinearLayout) view.findViewById(R.id.linear_change_password);
        changePasswordLinear.setOnClickListener(this);
        ImageLoader.getInstance().getRequestManager(this)
                .load(activity.user.getAvatar())
                .placeholder(R.drawable.avatar_holder)
                .error(R.drawable.avatar_holder)
                .into(avatarView);
        // Only builds a Uri under external storage, named from the current time in milliseconds
        // (e.g. 1234567890123.jpg); no file is created here.
        photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg"));
        fillForm();
        return view;
    }

    private void fillForm() {
        // An empty nickname leaves the input as it is; email and birthday are written even when
        // empty.
        if (!TextUtils.isEmpty(activity.user.getNickname()))
            nicknameInput.setText(activity.user.getNickname());
        emailText.setText(activity.user.getEmail());
        birthdayText.setText(activity.user.getBirthday());
        Logger.logDebugFrom("dev", "mCenterActivity.glueProfile.gender=>" + activity.user.gender);
        // Calling equals on the constant avoids a NullPointerException for a null gender; any
        // other value leaves both radios unchecked.
        if("female".equals(activity.user.gender)){
            femaleRadio.setChecked(true);
        }else if("male".equals(activity.user.gender)) {
            maleRadio.setChecked(true);
        }
    }

    private void readForm() {
        nickname = nicknameInput.getText().toString();
        // Any state but female checked, including neither radio checked, is saved as male.
        if (femaleRadio.isChecked())
            gender = "female";
        else
            gender = "male";
        // Reads the label, so a date set through setBirthdayText is what gets saved.
        birthday = birthdayText.getText().toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_change_password:
                getBaseActivity().showFragment(ChangePasswordFragment.class, null);
                break;
            case R.id.text_birthday:
                DatePickerFragment datePicker = new DatePickerFragment();
                // The chosen date reaches this page only through setBirthdayText; nothing here
                // reads the picker's result.
                datePicker.show(activity.fragmentManager, "datePicker");
                break;
            // Logout clears cached addresses and quantities, the stored id, code and email, and
            // the session id. It then logs out of Facebook, hands a LoginCancelEvent with an empty
            // profile (id 0: signed out, so the side menu shows its signed-out header) and
            // SelectionState(-1) to EventBus.getDefault().post, and closes the activity.
            case R.id.text_logout:
                AppDataCache.getInstance().setAddresses(null);
                AppDataCache.getInstance().getSkuQuantities().clear();
                cacheManager.remove("user_id");
                cacheManager.remove("user_code");
                cacheManager.remove("email");
                bizBrain.setSessionId("");
                LoginManager.getInstance().logOut();
                LoginCancelEvent event = new LoginCancelEvent().setProfile(new Profile());
                EventBus.getDefault().post(event);
                SelectionState state = new SelectionState(-1);
                EventBus.getDefault().post(state);
                activity.finish();
                break;
            case R.id.avatar:
                showPhotoDialog();
                break;
        }
    }

    private void showPhotoDialog() {
        // The sheet can be dismissed by back or by a touch outside; each item only forwards
        // photoUri to the activity's photo picker.
        new ActionSheet(activity).create()
                .setTitle(getString(R.string.text_change_avatar))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addItem(getString(R.string.text_pick_from_album), SheetColor.PINK,
                        new SheetItemListener() {
                            @Override
                            public void onItemClick(int which) {
                                activity.getPhotoPicker().pickFromGallery(photoUri);
                            }
                        })
                .addItem(getString(R.string.text_take_photo), SheetColor.PINK,
                        new SheetItemListener() {
                            @Override
                            public void onItemClick(int which) {
                                activity.getPhotoPicker().takePhoto(photoUri);
                            }
                        })
                .show();
    }

    /**
     * The decoder rounds inSampleSize down to a power of two, so 5 acts as 4: a 4000x3000 photo
     * decodes to 1000x750. The source file is overwritten with that JPEG at quality 50 and then
     * uploaded. On IOException the trace is printed and whatever is on disk is still sent. A file
     * that does not decode as an image is left as it is and nothing is uploaded.
     */
    public void uploadPhoto(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 5;
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
        if (bitmap == null)
            return;
        File file = new File(uri.getPath());
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType
                .parse("image/*");
        RequestBody image = RequestBody
                .create(mediaType, file);
        // A new presenter per upload; passing this as the ChangeImageView routes the result to
        // onImageChanged.
        ChangeImagePresenter presenter = new ChangeImagePresenter(activity.centerApi, this);
        presenter.changeImage(image);
    }

    /**
     * Reloads the avatar from the returned URL and writes it into the bizBrain profile in place.
     * That same profile object is then handed to EventBus.getDefault().post inside a LoginCancelEvent.
     */
    @Override
    public void onImageChanged(String imageUrl) {
        ImageLoader.getInstance().getRequestManager(this)
                .load(imageUrl)
                .placeholder(R.drawable.avatar_holder)
                .error(R.drawable.avatar_holder)
                .into(avatarView);
        Profile profile = bizBrain.getProfile();
        profile.setAvatar(imageUrl);
        LoginCancelEvent event = new LoginCancelEvent().setProfile(profile);
        EventBus.getDefault().post(event);
    }

    /**
     * Package-private; it only changes the label, and readForm takes the value up on the next
     * save.
     */
    void setBirthdayText(String birthday) {
        birthdayText.setText(birthday);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.menu = menu;
        // Both ids must be in the menu the activity inflates, or findItem returns null;
        // CouponListFragment shows the opposite item, so each page sets its own visibility.
        menu.findItem(R.id.action_save).setVisible(true);
        menu.findItem(R.id.action_edit_profile).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                readForm();
                // bizBrain's profile is changed in place before updateUserInfo runs, so the new
                // nickname, birthday and gender are already there during the request.
                Profile profile = bizBrain.getProfile();
                profile.setNickname(nickname).setBirthday(birthday).setGender(gender);
                activity.presenter.updateUserInfo(profile);
                break;
        }
        // Returns the superclass result even for save, so this method does not itself mark the
        // item as consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // Restores this page's title and back arrow when it is shown again, e.g. after
        // ChangePasswordFragment set its own title and a close icon.
        activity.titleView.setText(getString(R.string.text_avatar));
        activity.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }
}
