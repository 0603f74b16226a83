package com.drareno.cn.vendor.list;

/**
 * Clears the activity's exitPending flag when run, keeping a reference to that activity.
 */
class ResetFlagTask implements Runnable{

    final BaseActivity activity;

    ResetFlagTask(BaseActivity activity){

        this.activity=activity;

    }

    @Override
    public void run() {
        activity.exitPending=false;
    }
}
