/*
 * Callback through which the presenter tells the splash screen to move on.
 */
package com.drareno.cn.biz.splash.view;

public interface SplashView {
  void goToNext();
}
