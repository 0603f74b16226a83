package com.drareno.cn.biz.web.v;

import android.view.View;

class WebActivity$1 implements View.OnClickListener {
  final WebActivity activity;

  WebActivity$1(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The toolbar back icon behaves exactly like the system back key.
    this.activity.onBackPressed();
  }
}
