/*
 * Base fragment that forwards some lifecycle callbacks to a private LifecycleDispatcher and offers
 * empty hooks for subclasses. onStop, onResume (except the first), onHiddenChanged when the
 * fragment is shown, and onDestroy each make one dispatcher call, either through the tracking
 * methods or directly. onPause also runs onLeave, and becoming unhidden also runs onPageShown. The
 * view comes from the abstract createView, which onCreateView delegates to.
 */
package com.drareno.cn.vendor.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.vendor.lifecycle.LifecycleDispatcher;

public abstract class BaseFragment extends Fragment{
    /**
     * Starts true and is cleared by the first onResume. Nothing sets it back, so it lasts for the
     * life of the instance.
     */
    private boolean firstResume =true;
    protected Object data;
    private LifecycleDispatcher lifecycle=new LifecycleDispatcher();

    @Override
    public Context getContext() {
        return getBaseActivity();
    }

    /**
     * Casts the host activity, so a host that is not a BaseActivity throws ClassCastException.
     * Before attach or after detach, getActivity returns null, and so does this method and
     * getContext.
     */
    public BaseActivity getBaseActivity(){
        return (BaseActivity) getActivity();
    }

    /**
     * Stores any payload in the protected data field for subclasses to read. Nothing in this class
     * reads it.
     */
    public void setData(Object data){
        this.data=data;
    }

    public void pauseTracking() {
        lifecycle.dispatchResume();

    }

    public void restoreTracking(Object state) {
        lifecycle.dispatchPause();

    }

    public boolean shouldReload() {
        return false;
    }

    public void resumeTracking(){
        lifecycle.dispatchPause();
    }

    @Override
    public void onStop(){
        super.onStop();
        pauseTracking();
    }

    @Override
    public void onResume(){
        super.onResume();
        // The first resume is skipped; only later resumes are dispatched.
        if(! firstResume){
            resumeTracking();
        }

        if(firstResume){
            firstResume =false;
        }
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        onLeave();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible is handled. Hiding the fragment makes no dispatcher call and
        // runs no hook.
        if (!hidden) {
            resumeTracking();
            onPageShown();
        }
    }

    /**
     * Called when the page shows again after a page that covered it has gone.
     */
    public void onPageShown() {
    }

    /**
     * Called when the page is left.
     */
    public void onLeave() {
    }

    /**
     * Goes through the activity's back handling instead of popping a back stack directly, so any
     * onBackPressed override in the activity applies.
     */
    public void popBack() {
        getBaseActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.dispatchDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
