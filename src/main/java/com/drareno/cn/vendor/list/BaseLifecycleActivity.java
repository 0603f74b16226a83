/*
 * Activity base that keeps its own private LifecycleDispatcher. After the superclass call,
 * onRestart, onPause, onResume, onStop and onDestroy each make one dispatcher call, while onCreate
 * only calls through. Subclasses reach the dispatcher only by overriding these methods and calling
 * super.
 */
package com.drareno.cn.vendor.list;

import android.os.Bundle;

import com.drareno.cn.vendor.lifecycle.LifecycleDispatcher;

public abstract class BaseLifecycleActivity extends BaseActivity{

    private LifecycleDispatcher lifecycle=new LifecycleDispatcher();

    @Override
    protected void onRestart() {
        super.onRestart();
        lifecycle.dispatchPause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycle.dispatchCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.dispatchStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycle.dispatchResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycle.dispatchDestroy();
    }
}
