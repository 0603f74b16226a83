/*
 * Splash screen that animates its image, copies the bundled area database to external storage and,
 * after at least two seconds, starts the presenter's loads. A VIEW intent can carry a product SKU
 * id parsed from its uri. When the presenter calls goToNext, the screen opens home with that id,
 * or picks home or login from the stored credentials, and then finishes.
 */
package com.drareno.cn.biz.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.drareno.cn.R;
import com.drareno.cn.api.SplashApi;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.biz.splash.presenter.SplashPresenter;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.utils.AssetUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity implements SplashView {

  SplashPresenter presenter;
  SplashApi api;

  String userCode;
  String userId;
  String productSkuId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_splash);
    screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();

    splashImage = (ImageView) this.findViewById(R.id.splash_img);
    appNameView = (TextView) this.findViewById(R.id.app_name);
    versionView = (TextView) this.findViewById(R.id.app_version);
    ButterKnife.bind(this);

    prefs = CacheManager.getInstance(this);

    AnimatorSet animatorSet = new AnimatorSet();

    // Grows the image from half to full size while fading it in from 0.1 to full opacity, all
    // three together over 700 ms.
    ObjectAnimator scaleY =
        ObjectAnimator.ofFloat(splashImage, "scaleY", new float[]{0.5F, 1.0F});
    ObjectAnimator scaleX =
        ObjectAnimator.ofFloat(splashImage, "scaleX", new float[]{0.5F, 1.0F});
    ObjectAnimator alpha =
        ObjectAnimator.ofFloat(splashImage, "alpha", new float[]{0.1F, 1.0F});
    animatorSet.playTogether(scaleX, scaleY, alpha);
    animatorSet.setDuration(700L).start();

    // init http api
    api = ApiFactory.createService(SplashApi.class);
    presenter = new SplashPresenter(this, api);
    // Parses a deep link from the launching intent here, so productSkuId is set before goToNext
    // can run.
    onNewIntent(getIntent());

    // 向微信注册sdk
    registerWeChat();
  }

  @Override protected void onResume() {
    MobclickAgent.onPageStart(getClass().getSimpleName());
    super.onResume();
    // Recorded here and read on the io thread below to pad the splash to two seconds.
    startTime = System.currentTimeMillis();
    // 拷贝区域信息， 加载网络信息
    rx.Observable.create(new rx.Observable.OnSubscribe<Object>() {
      @Override public void call(final Subscriber<? super Object> singleSubscriber) {
        AssetUtils.copyAssetToExternal(getString(R.string.china_db), "china_area.db", SplashActivity.this);
        long diff = System.currentTimeMillis() - startTime;
        // If the copy took 500 ms, this sleeps 1500 ms more; once two seconds have passed it does
        // not sleep at all.
        if (diff < 2 * 1000) SystemClock.sleep(2000 - diff);
        singleSubscriber.onNext(null);
        singleSubscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {

      }

      @Override public void onNext(Object o) {
        // Runs on the main thread after the copy and the pause. Because this happens in onResume,
        // each resume before the screen finishes starts the loads again.
        presenter.loadAll();
      }
    });
  }

  @Override protected void onPause() {
    MobclickAgent.onPageEnd(getClass().getSimpleName());
    super.onPause();
  }

  @Override protected void onNewIntent(Intent intent) {
    String action = intent.getAction();
    String uri = intent.getDataString();
    if (Intent.ACTION_VIEW.equals(action) && uri != null) {
      // Takes up to 8 characters after the last '-', and of those what comes before a '.'.
      // "item-12345678" gives "12345678", and "Kit-Kat-p-42.html" gives "42".
      String id = uri.substring(uri.lastIndexOf("-") + 1, Math.min(uri.length(), uri.lastIndexOf("-") + 9)).split("\\.")[0];
      // With no '-' in the uri the start index is 0, so "abc.html" gives "abc".
      this.productSkuId = id;
    }

    super.onNewIntent(intent);
  }

  /**
   * 注册SDK
   */
  void registerWeChat() {
    final String WX_TOKEN = getString(R.string.wx_app_key);
    // The same app key serves as the app id both for creating the WeChat API and for registering
    // it.
    WXAPIFactory.createWXAPI(this, WX_TOKEN, true).registerApp(WX_TOKEN);
  }

  /**
   * Finishes the splash so that back navigation does not return to it.
   */
  public void openLogin() {
    Intent intent = new Intent(SplashActivity.this, AccountActivity.class);
    intent.putExtra("tag", "weixin");
    startActivity(intent);
    finish();
  }

  @Override protected void onDestroy() {
    ButterKnife.unbind(this);
    super.onDestroy();
  }

  @Override
  public void goToNext() {
    // A deep-linked product takes priority over the credential check and opens home with that id.
    if (!TextUtils.isEmpty(this.productSkuId)) {
      Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
      intent.putExtra("productSkuId", this.productSkuId);
      startActivity(intent);
    } else {

      userCode = prefs.get("user_code");
      userId = prefs.get("user_id");

      // Missing credentials send the user to login; otherwise the app opens home.
      if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(userId)) {
        openLogin();
      } else {
        this.startActivity(new Intent(SplashActivity.this,HomeActivity.class));
      }
    }
    finish();
  }

  private ImageView splashImage;
  private int screenHeight;
  private TextView appNameView;
  private TextView versionView;
  CacheManager prefs;
  /**
   * Set on the main thread in onResume and read on the io thread to work out the remaining pause.
   */
  long startTime;

}
