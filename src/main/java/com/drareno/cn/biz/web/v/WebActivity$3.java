package com.drareno.cn.biz.web.v;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebActivity$3 extends WebChromeClient {
  final WebActivity activity;

  WebActivity$3(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // The bar hides at 100 and reappears when a later load reports progress.
    if (newProgress == 100) {
      activity.progressBar.setVisibility(View.INVISIBLE);
    } else {
      // Only an INVISIBLE bar is shown again, so a GONE bar stays hidden.
      if (View.INVISIBLE == activity.progressBar.getVisibility()) {
        activity.progressBar.setVisibility(View.VISIBLE);
      }
      activity.progressBar.setProgress(newProgress);
    }
    super.onProgressChanged(view, newProgress);
  }
}
