/*
 * Hosts the home screen. It enables push and update checks, sets up a toolbar whose navigation
 * icon toggles a left sliding menu, and shows the home fragment. A productSkuId extra opens the
 * product detail screen on top. While resumed, it listens for connectivity changes on the event
 * bus and shows the tips view when there is no usable connection. The search menu item opens the
 * search screen.
 */
package com.drareno.cn.biz.home.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drareno.cn.R;
import com.drareno.cn.manager.BusManager;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.biz.search.view.SearchActivity;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.utils.AppUtils;
import com.drareno.cn.vendor.utils.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;

public class HomeActivity extends BaseActivity{

  @Bind(R.id.toolbar_title) public TextView toolbarTitle;
  @Bind(R.id.tips) public TextView tips;

  /**
   * Created in onCreate before the toolbar listener can use it, refreshed on every resume and
   * released in onDestroy.
   */
  LeftSlidingMenu slidingMenu;
  HashMap<String ,ContentFragment> fragments;

  private Intent searchIntent;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Push is enabled and the device's registration id logged before any layout work starts.
    PushAgent.getInstance(this).enable();
    Logger.logDebugFrom("device_token-->", UmengRegistrar.getRegistrationId(this));
    // The distribution channel read from manifest meta-data is logged and handed to the update
    // agent before the update check starts.
    String umengChannel = AppUtils.getMetaData(this, "UMENG_CHANNEL");
    Logger.logDebug(String.format("channel : %s", umengChannel));
    com.umeng.update.UmengUpdateAgent.setChannel(umengChannel);
    com.umeng.update.UmengUpdateAgent.update(this);
    setContentView(R.layout.activity_main);
    // Must come after setContentView, since binding looks up tips and toolbar_title in the
    // inflated layout.
    ButterKnife.bind(this);
    Toolbar toolbar = (Toolbar) findViewById(R.id.base_toolbar);
    // The built-in title is cleared before initToolbar receives the toolbar, so only toolbarTitle
    // carries the screen name.
    toolbar.setTitle("");
    initToolbar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
    toolbarTitle.setText(R.string.home);
    fragments = new HashMap<>();
    slidingMenu = new LeftSlidingMenu(this);
    toolbar.setNavigationOnClickListener(new  View.OnClickListener() {
      @Override public void onClick(View v) {
        slidingMenu.toggle();
      }
    });
    showFragment(HomeFragment.class,null);

    Logger.logDebugFrom("asmith","jump to productDetail");
    // A non-empty productSkuId extra opens the product detail screen once the home fragment is in
    // place. The value must be a decimal integer: "42" is sent as the Integer 42 under the key
    // productId, while a value like "abc" makes Integer.valueOf throw NumberFormatException.
    String productSkuId = getIntent().getStringExtra("productSkuId");
    if(!TextUtils.isEmpty(productSkuId)){
      Logger.logDebugFrom("asmith","productSkuId=>"+productSkuId);
      Intent intent = new Intent(this,ProductDetailActivity.class);
      intent.putExtra("productId",Integer.valueOf(productSkuId));
      intent.putExtra("publishURL",false);
      startActivity(intent);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_home,menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Search starts SearchActivity and counts as handled; every other item goes to the base class.
    boolean handled = true;
    if(item.getItemId() == R.id.action_search){
        searchIntent = new Intent(this,SearchActivity.class);
        startActivity(searchIntent);
    }else
        handled = super.onOptionsItemSelected(item);
    return handled;
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    // Runs each time the menu is prepared, hiding sorting and the alert list and showing search.
    // findItem returns null for an absent id, so menu_home must hold all three ids.
    menu.findItem(R.id.dishes_sort).setVisible(false);
    menu.findItem(R.id.action_alert_list).setVisible(false);
    menu.findItem(R.id.action_search).setVisible(true);
    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * Hands the base class a view id from R.id, not a layout resource.
   */
  @Override protected int getLayoutId() {
    return R.id.fragment_content_layout;
  }

  @Override protected void onResume() {
    super.onResume();
    // Paired with unregistering in onPause, so connectivity events reach onEvent only between
    // onResume and onPause.
    BusManager.getInstance().getBusWrapper().register(this);
    BusManager.getInstance().getNetworkEvents().register();
    // Refreshes the menu's user info on each return to the screen.
    slidingMenu.updateUserInfo();
  }

  @Override protected void onPause() {
    // Unregisters both listeners before super.onPause, in step with the registration in onResume.
    BusManager.getInstance().getBusWrapper().unregister(this);
    BusManager.getInstance().getNetworkEvents().unregister();
    super.onPause();
  }

  @Override protected void onDestroy() {
    // Releases the menu and clears the bound views before the base class tears down.
    slidingMenu.release();
    ButterKnife.unbind(this);
    super.onDestroy();
  }

  /**
   * Shows tips for WIFI_CONNECTED_HAS_NO_INTERNET and OFFLINE and hides it for the other four
   * handled statuses. A status outside these cases leaves tips as it is. For example, going from
   * WIFI_CONNECTED_HAS_INTERNET to OFFLINE makes tips visible.
   */
  public void onEvent(com.github.pwittchen.networkevents.library.event.ConnectivityChanged e) {
    switch (e.getConnectivityStatus()){
      case WIFI_CONNECTED:
        tips.setVisibility(View.GONE);
        break;
      case WIFI_CONNECTED_HAS_INTERNET:
        tips.setVisibility(View.GONE);
        break;
      case WIFI_CONNECTED_HAS_NO_INTERNET:
        tips.setVisibility(View.VISIBLE);
        break;
      case MOBILE_CONNECTED:
        tips.setVisibility(View.GONE);
        break;
      case OFFLINE:
        tips.setVisibility(View.VISIBLE);
        break;
      case UNKNOWN:
        tips.setVisibility(View.GONE);
        break;
    }
  }
}
