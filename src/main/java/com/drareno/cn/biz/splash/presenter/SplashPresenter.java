/*
 * Fetches what the home screen needs while the splash is shown and stores each successful result
 * in CacheManager for later screens. loadAll is the entry point: it tries a signed login with the
 * stored user code and id, then starts the banner, home-config, product, category and zone
 * requests at once. Each request runs on a new thread and delivers its result on the Android main
 * thread. Only the product-list request reports back. It calls view.goToNext when it finishes or
 * fails, so the splash moves on however the other requests end.
 */
package com.drareno.cn.biz.splash.presenter;

import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.event.EventBus;

import com.drareno.cn.App;
import com.drareno.cn.api.SplashApi;
import com.drareno.cn.bean.Address;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.account.response.AccountTokenBean;
import com.drareno.cn.biz.address.model.AddressListResponse;
import com.drareno.cn.biz.category.model.CategoryResponse;
import com.drareno.cn.biz.home.model.BannerList;
import com.drareno.cn.biz.home.model.ProductList;
import com.drareno.cn.biz.splash.model.HomeConfigResponse;
import com.drareno.cn.biz.splash.model.IconConfig;
import com.drareno.cn.biz.splash.view.SplashView;
import com.drareno.cn.biz.zone.model.ZoneData;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.Logger;
import com.drareno.cn.vendor.utils.RandomUtils;
import com.drareno.cn.vendor.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.schedulers.Schedulers;

public class SplashPresenter {
    SplashView view;
    SplashApi api;
    /**
     * The App's biz manager; login stores the session id here.
     */
    BizBrain user;

    /**
     * Key-value cache that each successful load writes into and that loadAll reads the stored
     * credentials from.
     */
    CacheManager prefs;

    /**
     * The cache and the session holder both come from the App singleton, so the presenter shares
     * them with the rest of the app.
     */
    public SplashPresenter(SplashView view, SplashApi api) {
        this.view = view;
        this.api = api;
        this.prefs = CacheManager.getInstance(App.getInstance());
        this.user = App.getInstance().getBizManager();
    }

    /**
     * Returns without a request when either value is missing, as before any login, so no session
     * is set and no addresses load. Otherwise it sends the user id, a fresh random string and
     * their signature.
     */
    public void login(String userCode, String userId) {
        if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(userId))
            return;
        //random string generate by client
        final String random = RandomUtils.randomString(6);
        // Signs user id, random and user code joined with no separator, e.g. "42", "abc123", "s"
        // gives "42abc123s".
        final String code = SignUtils.sign(String.format("%s%s%s", userId, random, userCode));
        // The code and the user code are masked in the debug log; only the user id and the random
        // string appear.
        Logger.logDebug(String.format("userId:%s, userCode:%s, random:%s \ncode:%s ", userId, "***", random, "***"));
        // userCode is not sent here; it only enters the signature.
        api.loginSecurity(userId, random, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountTokenBean>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebugFrom("kvk","loginSecurity onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed login is only logged: no session is set, and the splash still
                        // moves on because navigation depends only on the product list.
                        Log.d("tmr","loginSecurity  e-->"+e.toString());
                    }

                    @Override
                    public void onNext(AccountTokenBean rsp) {
                        Logger.logDebug(rsp.toString());
                        // Only a successful response changes any state; an unsuccessful one is
                        // dropped.
                        if(rsp.getSuccess()) {
                            // The session id must be set before loadAddress runs, because
                            // loadAddress skips the fetch when no session id is present.
                            user.setSessionId(rsp.getTokenData().sessionId);
                            // Stored as a string; loadAll and the splash screen's goToNext read
                            // this key back later.
                            prefs.put("user_id", "" + rsp.getTokenData().profile.getId());
                            Logger.logDebugFrom("ttmr","rsp.getData().profile000-->"+rsp.getTokenData().profile);
                            // Publishes the signed-in profile to any EventBus subscriber of
                            // LoginCancelEvent.
                            LoginCancelEvent  event= new LoginCancelEvent().setProfile(rsp.getTokenData().profile);
                            EventBus.getDefault().post(event);

                            // Reports the sign-in to Umeng analytics, with the profile id as a
                            // string.
                            com.umeng.analytics.MobclickAgent.onProfileSignIn("loginSecurity", rsp.getTokenData().profile.getId()+"");
                            // Addresses need the session just stored, so they are fetched only
                            // after a successful login.
                            loadAddress();
                        }
                    }
                });
    }

    /**
     * 登录后，加载地址列表
     */
    public void loadAddress(){
        // With no session id the address request is skipped, and only a warning is logged.
        if(TextUtils.isEmpty(App.getInstance().getBizManager().getSessionId())){
            Logger.logWarning("未登录");
        }else {
            api.getAddress()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AddressListResponse>() {
                        @Override
                        public void onCompleted() {
                            Logger.logDebugFrom("kvk","getAddress onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.logDebugFrom("kvk","onError=>"+e.toString());
                        }

                        @Override
                        public void onNext(AddressListResponse addressListResponse) {
                            if (addressListResponse.getSuccess()) {
                                // A list with no elements prints as "[]", so this test means the
                                // server returned no addresses. In that case the cache keeps
                                // whatever addresses it held before.
                                if(addressListResponse.getAddressList().getAddresses().toString().equals("[]")){
                                    Logger.logDebugFrom("kvk","没地址");
                                }else{
                                    Logger.logDebugFrom("kvk","有地址");
                                    // Logs the id of the first address, which exists because the
                                    // list is not empty on this branch.
                                    Logger.logDebugFrom("kvk","address id "+((Address) addressListResponse.getAddressList().getAddresses().get(0)).getId());
                                    AppDataCache.getInstance().setAddresses(addressListResponse.getAddressList().getAddresses());
                                }

                            }
                        }
                    });
        }

    }

    /**
     * This request ends the splash. onCompleted and onError both call goToNext, and RxJava
     * delivers only one of the two, so goToNext runs once per call whether or not the products
     * arrive.
     */
    public void loadProductList(Map<String, String> params) {
        api.getProductList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductList>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("kvk");
                        view.goToNext();
                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.logDebugFrom("kvk","onError"+e.toString());
                        view.goToNext();
                    }

                    @Override
                    public void onNext(ProductList productList) {
                        // Caches only when the response, its success flag, its data and its
                        // product list are all present; any gap is only logged.
                        if(null==productList){
                            Logger.logDebugFrom("kvk","null==productList");
                        }else{
                            if (productList.getSuccess()) {
                                if(null==productList.getProductData()){
                                    Logger.logDebugFrom("kvk","null==productList.data");
                                }else if(null==productList.getProductData().products){
                                    Logger.logDebugFrom("kvk","null==productList.data.products");
                                }else {
                                    // Stores the inner product data rather than the whole
                                    // response, unlike the banner and category loads.
                                    prefs.put("home_first_product", productList.getProductData());
                                }
                            }
                        }

                        }


                });
    }

    /**
     * Caches the full banner response when it succeeded and carries a banner list. Errors are only
     * logged and never affect navigation.
     */
    public void loadBanners() {
        api.getBannerList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerList>() {
                    @Override
                    public void onCompleted() {
                        Log.d("tmr","getBannerList onCompleted ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom("ttmr","e00-->"+e.toString());
                    }

                    @Override
                    public void onNext(BannerList bannerList) {

                        if(null==bannerList){
                            Logger.logDebugFrom("kvk","null==bannerList");
                        }else{
                            Logger.logDebugFrom("kvk","bannerList=>"+bannerList.toString());
                            if (bannerList.getSuccess()) {     //请求成功
                                if(null==bannerList.getBannerData()){
                                    Logger.logDebugFrom("kvk","null==bannerList.data");
                                }else if(null==bannerList.getBannerData().banners){
                                    Logger.logDebugFrom("kvk","null==bannerList.data.banners");
                                }else {
                                    prefs.put("home_banner", bannerList);
                                }

                            }
                        }


                    }
                });
    }

    /**
     * Caches the whole category response only when it succeeded and has category data; errors are
     * only logged.
     */
    public void loadCategories() {

        api.getCategory()
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CategoryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("tmr","e-->"+e.toString());
                    }

                    /**
                     * 请求成功后的方法
                     * @param data
                     */
                    @Override
                    public void onNext(CategoryResponse data) {
                        if (data.getSuccess()&&data.getCategoryData()!=null){
                            prefs.put("category", data);
                        }
                    }
                });
    }

    /**
     * Caches the topics wrapper, not the full response, when the request succeeded and both the
     * wrapper and its inner topic list are present.
     */
    public void loadZones() {
        api.getZoneTopics()
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZoneData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom("kvk","onError=>"+e.toString());
                    }

                    @Override
                    public void onNext(ZoneData data) {
                        if (data.getSuccess()&&data.getTopics()!=null&&
                                data.getTopics().getTopics()!=null){
                            prefs.put("zone", data.getTopics());
                        }

                    }
                });
    }
    /**
     * Requests the home config for the "index" page. It caches the whole response when the request
     * succeeded and the entry list is present; errors are dropped without logging.
     */
    public void loadHomeConfig() {
        // Here observeOn comes before subscribeOn. RxJava applies subscribeOn to the source
        // wherever it sits, so the request still runs on a new thread and onNext still arrives on
        // the main thread.
        api.getHomeConfigs("index")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<HomeConfigResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HomeConfigResponse homeConfigResponse) {
                        if (homeConfigResponse.getSuccess()){
                            // getIconConfig creates an empty config when none was parsed, so only
                            // its entry list needs a null check.
                            IconConfig iconConfig = homeConfigResponse.getIconConfig();
                            if (iconConfig.iconEntries!=null){
                                prefs.put("home_config",homeConfigResponse);
                            }
                        }
                    }
                });

    }


    /**
     * None of these loads waits for another. Login, addresses and the cached data may finish in
     * any order, and the splash may leave before they do.
     */
    public void loadAll() {
        // Either value may be null before the first successful login; login then returns without a
        // request.
        String userCode = prefs.get("user_code");
        String userId = prefs.get("user_id");
        login(userCode, userId);

        loadBanners();

        loadHomeConfig();


        // First page of 20 products. The values are strings because the request takes a string
        // map.
        Map<String, String> params = new HashMap<>();
        params.put("p", "1");
        params.put("size", "20");
        loadProductList(params);

        loadCategories();

        loadZones();
    }

}
