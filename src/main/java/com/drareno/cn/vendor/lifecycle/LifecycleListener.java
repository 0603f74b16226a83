/*
 * Callbacks sent by a LifecycleDispatcher, one for each lifecycle stage.
 */
package com.drareno.cn.vendor.lifecycle;

public interface LifecycleListener {
    void onCreate();
    void onStart();
    void onResume();
    void onPause();
    void onDestroy();
}
