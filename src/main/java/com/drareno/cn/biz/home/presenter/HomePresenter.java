/*
 * Loads the home screen's products, banners and category icons through ShopApi. Each request runs
 * off the main thread and its results are handled on the main thread. Products go straight to the
 * HomeView. Banners are only written to the cache under home_banner. The config response is cached
 * under home_config and its icon entries are shown as categories.
 */
package com.drareno.cn.biz.home.presenter;

import com.drareno.cn.App;
import com.drareno.cn.api.ShopApi;
import com.drareno.cn.biz.BasePresenter;
import com.drareno.cn.biz.home.model.BannerList;
import com.drareno.cn.biz.home.model.ProductList;
import com.drareno.cn.biz.home.v.HomeView;
import com.drareno.cn.biz.splash.model.HomeConfigResponse;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.Logger;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter{
  HomeView view;
  ShopApi api;
  CacheManager cache;
  public HomePresenter(HomeView view,ShopApi api){
    this.view = view;
    this.api = api;
    // The cache is taken from the application instance, not from the view.
    this.cache = CacheManager.getInstance(App.getInstance());
  }

  /**
   * Passes params unchanged to the product-list request. Products are shown only on success, and
   * an error ends both the refresh and the loading indicators.
   */
  public void loadProducts(Map<String,String> params){
    api.getProductList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ProductList>() {
      @Override public void onCompleted() {

      }
      @Override public void onError(Throwable e) {
          view.setRefreshing(false);
          view.showLoading(false);
      }
      @Override public void onNext(ProductList o) {
        // getProductData creates empty data on demand and so is never null here; the success flag
        // is what decides whether products are shown.
        if(o.getProductData()!=null && o.getSuccess()){
          view.showProducts(o.getProductData());
        }
      }
    });
  }

  public void loadBanners(){
    api.getBannerList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BannerList>() {
      @Override public void onCompleted() {

      }
      @Override public void onError(Throwable e) {
        // Logs the error, then clears refreshing unless the message names the 1000ms timeout. A
        // null message counts as some other error and does clear it.
        Logger.logDebugFrom("jdoe","e-->"+e.toString());
        // a 1000ms timeout leaves the refresh state as it is
        if (e.getMessage() == null || !e.getMessage().contains("after 1000ms")){
          view.setRefreshing(false);
        }
      }
      @Override public void onNext(BannerList o) {
        // A successful response with no data still passes this check: getBannerData makes a
        // BannerData whose banners list is empty, not null, so that empty result is cached.
        if(o.getSuccess() && o.getBannerData().banners!=null){
          cache.put("home_banner", o);
        }
      }
    });
  }

  /**
   * This request runs on a new thread instead of the io scheduler. The position of subscribeOn in
   * the chain does not change where the request starts, and results still arrive on the main
   * thread.
   */
  public void loadConfig(){
    api.getHomeConfigs("index")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .subscribe(new Observer<HomeConfigResponse>() {
          @Override public void onCompleted() {

          }
          // Errors are dropped, so the shown categories stay as they were.
          @Override public void onError(Throwable e) {

          }
          @Override public void onNext(HomeConfigResponse o) {
            if(o.getSuccess() && o.getIconConfig().iconEntries!=null ){
              cache.put("home_config",o);
              // Caches the whole response first, then hands the view the icon entries and the
              // column count unboxed to int.
              view.showCategories(o.getIconConfig().iconEntries,o.getIconConfig().iconEntryCol.intValue());
            }
          }
        });

  }
}
