package com.drareno.cn.biz.web.v;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivity$2 extends WebViewClient {
  final WebActivity activity;

  WebActivity$2(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // The default handling cancels loads with certificate errors
    super.onReceivedSslError(view, handler, error);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returns true only for ec-js-call urls, which are consumed even when no product opens. All
    // other urls load in the WebView.
    boolean result = false;
    if (url != null) {
      if (url.startsWith("ec-js-call://")) {
        // The product id follows the first 24 characters of the call url
        if (url.length() > 24) {
          // A url of 24 characters or fewer is consumed without opening anything.
          String idStr = url.substring(24);
          try {
            activity.showProductDetail(Integer.parseInt(idStr));
          } catch (NumberFormatException e) {
            // Calls without a numeric product id are ignored
          }
        }
        result = true;
      }
    }
    return result;
  }
}
