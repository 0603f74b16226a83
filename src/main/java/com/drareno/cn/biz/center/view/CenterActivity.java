/*
 * Hosts the user centre screen: sets up a toolbar with a separate title view and a back arrow,
 * reads the profile from the session, creates the two API services and the user-info presenter,
 * then shows the first fragment through the base class's showFragment. It extends the photo-taking
 * activity, so a photo taken there is passed to the avatar fragment for upload. It also decides
 * which options-menu items are visible. The public fields are all filled during onCreate.
 */
package com.drareno.cn.biz.center.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.api.CenterApi;
import com.drareno.cn.api.CollectApi;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.center.presenter.UserInfoPresenter;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.widget.takephoto.TakePhotoActivity;

public class CenterActivity extends TakePhotoActivity implements CenterHost {
    public FragmentManager fragmentManager;
    public Profile user;
    public TextView titleView;
    public Toolbar toolbar;

    public BizBrain session;
    public CenterApi centerApi;
    public CollectApi collectApi;

    public Menu menu;

    public UserInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center);
        fragmentManager = getSupportFragmentManager();

        // set toolbar
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // Clearing the toolbar's own title before setSupportActionBar leaves titleView as the only
        // visible title.
        toolbar.setTitle("");
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(getString(R.string.title_activity_center));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initData runs before addFragment, so the session, profile, services and presenter fields
        // are set before the first fragment is created.
        initData();
        addFragment();
    }

    private void initData() {
        session = App.getInstance().getBizManager();
        user = session.getProfile();
        centerApi = ApiFactory.createService(CenterApi.class);
        collectApi = ApiFactory.createService(CollectApi.class);

        presenter = new UserInfoPresenter(this, centerApi);
    }

    private void addFragment() {
        // The centre's main page (profile header, collected products) comes first; no parameters.
        showFragment(CouponListFragment.class, null);
    }

    @Override
    public void onPhotoCancelled() {
        super.onPhotoCancelled();
    }

    @Override
    public void onPhotoFailed(String message) {
        super.onPhotoFailed(message);
    }

    @Override
    public void onPhotoTaken(Uri path) {
        super.onPhotoTaken(path);
        setPhotoPath(path.getPath());
        // Finds the avatar fragment by the tag built from its class's toString(). A fragment must
        // be in the manager under exactly that tag for the cast and the upload call to work.
        AvatarFragment fragment = (AvatarFragment)getSupportFragmentManager().findFragmentByTag(AvatarFragment.class.toString());
        fragment.uploadPhoto(path);
    }

    @Override
    protected int getLayoutId() {
        // Returns a view id, the fragment container in activity_center, not a layout resource.
        return R.id.container;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        // Android calls this after onCreateOptionsMenu has inflated menu_detail, so each findItem
        // here expects that menu to hold the id. Of the four items, only cancel is left visible.
        final MenuItem saveItem = menu.findItem(R.id.action_save);
        saveItem.setVisible(false);

        final MenuItem editItem = menu.findItem(R.id.action_edit);
        editItem.setVisible(false);

        final MenuItem shareItem = menu.findItem(R.id.action_share);
        shareItem.setVisible(false);

        final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
        cancelItem.setVisible(true);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public void closePage() {
        CenterActivity.this.finish();
    }
}
