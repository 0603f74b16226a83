/*
 * Drives a test screen. Each public method reads input from TestActivity or the cache, calls one
 * TestApi endpoint and shows the result as text in the view. Every request subscribes on a new
 * thread and observes on the Android main thread, so the callbacks can safely update the view. On
 * success, register and login save the email and user code in CacheManager and give the token to
 * BizBrain as the session id. autoLogin reads those two cached values back to sign a loginSecurity
 * request, and it skips the request while either value is empty.
 */
package com.drareno.cn.biz.test.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.drareno.cn.App;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.category.model.CategoryResponse;
import com.drareno.cn.biz.center.response.ProductListRsp;
import com.drareno.cn.biz.test.api.TestApi;
import com.drareno.cn.biz.test.model.LoginResult;
import com.drareno.cn.biz.test.model.ProductDetailResult;
import com.drareno.cn.biz.test.model.RegisterResult;
import com.drareno.cn.biz.test.model.SecurityResult;
import com.drareno.cn.biz.test.v.TestActivity;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.Logger;
import com.drareno.cn.vendor.utils.RandomUtils;
import com.drareno.cn.vendor.utils.SignUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestPresenter {

  TestActivity view;
  TestApi api;
  /**
   * Cache that holds the email and user code written after a successful register or login.
   */
  CacheManager prefs;
  /**
   * App-wide BizBrain; this class only uses it to set the session id.
   */
  BizBrain userStore;

  public TestPresenter(TestActivity view, TestApi api) {
    this.view = view;
    this.api = api;
    this.prefs = CacheManager.get(view);
    this.userStore = App.getInstance().getBizManager();
  }

  /**
   * Email and password are read once, before the request, and captured as finals, so later edits
   * in the view don't change the request that was sent.
   */
  public void register() {
    final String email = view.getEmail();
    final String password = view.getPassword();
    api.register(email, password)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<RegisterResult>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            view.appendMessage(e.toString());
          }

          @Override public void onNext(RegisterResult result) {
            view.appendMessage(result.toString());
            // Credentials are saved only on success, while the raw result is shown in every case.
            if (result.getSuccess()) {
                prefs.put("email", email);
                prefs.put("user_code", result.getRegisterData().userCode);
                userStore.setSessionId(result.getRegisterData().token);
            }
          }
        });
  }

  public void login() {
    final String email = view.getEmail();
    final String password = view.getPassword();
    api.login(email, password)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<LoginResult>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            view.appendMessage(e.toString());
          }

          @Override public void onNext(LoginResult result) {
            view.appendMessage(result.toString());
            // Same side effects as in register: the cached email and user code and the new session
            // id are replaced.
            if (result.getSuccess()) {
                prefs.put("email", email);
                prefs.put("user_code", result.getLoginData().userCode);
                userStore.setSessionId(result.getLoginData().token);
            }
          }
        });
  }

  public void autoLogin() {
    String userCode = CacheManager.get(view).getString("user_code");
    String email = CacheManager.get(view).getString("email");
    // A new six-character string is made on each call, so two calls with the same cached values
    // produce different signatures.
    String random = RandomUtils.randomString(6);
    // signature over email, random string and user code
    String code = SignUtils.sign(String.format("%s%s%s", email, random, userCode));
    // If either cached value is empty, no request is made and the view only gets a message.
    if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(email)) {
      showLogin();
    } else {
      api.loginSecurity(email, random, code)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<SecurityResult>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
              view.appendMessage(e.toString());
            }

            // The session id is replaced only on success, and the result is printed in both cases.
            @Override public void onNext(SecurityResult result) {
              if(result.getSuccess()) {
                  userStore.setSessionId(result.getSecurityData().token);
              }
              view.appendMessage(result.toString());
            }
          });
    }
  }

  /**
   * params are passed through unchanged as query parameters. Errors are written only to the debug
   * log under the tag devtag, not to the view.
   */
  public void fetchCollectProducts(Map<String ,String> params){
    api.getCollectProduct(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProductListRsp>(){
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        Log.d("devtag","e-->"+e.toString());
      }

      @Override
      public void onNext(ProductListRsp result) {
        if(result.getSuccess()){

        }
        view.appendMessage(result.toString());
      }
    });
  }

  /**
   * Shows the category response, or the error, as text in the view.
   */
  public void loadCategories() {
    api.category()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CategoryResponse>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            view.appendMessage(e.toString());
          }

          @Override public void onNext(CategoryResponse result) {
            view.appendMessage(result.toString());
          }
        });
  }

  /**
   * Unlike the other methods, errors are logged through Logger using only their message, and the
   * view gets nothing. A successful result is both logged and shown.
   */
  public void loadProductDetail(String skuId){
    api.getProductDetail(skuId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ProductDetailResult>() {
              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {
                Logger.logError(e.getMessage());
              }

              @Override public void onNext(ProductDetailResult result) {
                Logger.logDebug(result.toString());
                view.appendMessage(result.toString());
              }
            });
  }

  /**
   * Fetches the profile as an untyped Object and shows its toString output.
   */
  public void logProfileCall() {
    api.getProfile()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Object>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            view.appendMessage(e.toString());
          }

          @Override public void onNext(Object result) {
            view.appendMessage(result.toString());
          }
        });
  }


  // Helpers -----------------------------------------------------------------------------------------------------------

  private void showLogin() {
    // Only adds a text line saying that login is needed; no other screen is opened.
    view.appendMessage("showLogin");
  }
}
