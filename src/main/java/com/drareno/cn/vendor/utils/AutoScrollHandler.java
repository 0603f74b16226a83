/*
 * Pages a ViewPager forward on a fixed delay and pauses while the user touches it; it also stops a
 * SwipyRefreshLayout's indicator on request. Each tick with autoScroll true moves one page and
 * posts the next tick. A touch clears autoScroll. The release posts a delayed message carrying
 * obj, which sets autoScroll again and posts an immediate tick. A message with arg1 == 1 only
 * stops refreshing.
 */
package com.drareno.cn.vendor.utils;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class AutoScrollHandler extends Handler {

    private int delayMillis;
    private SwipyRefreshLayout refreshLayout;
    private ViewPager viewPager;
    boolean autoScroll = true;
    /**
     * Counts delayed resume messages that have not been handled yet; it stays at 0 or 1.
     */
    int pendingTouches = 0;

    public AutoScrollHandler(final SwipyRefreshLayout refreshLayout,
                             final int delayMillis, final ViewPager viewPager) {

        this.delayMillis = delayMillis;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
        this.sendEmptyMessageDelayed(0, delayMillis);

        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        autoScroll = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:

                        Message msg = new Message();
                        msg.obj = true;
                        // A resume message is already pending, so this release only keeps
                        // scrolling paused until that message arrives.
                        if (pendingTouches > 0) {
                            autoScroll = false;
                        } else {
                            ++pendingTouches;
                            sendMessageDelayed(msg, delayMillis);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        autoScroll = false;
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event to the pager, so manual swiping still works.
                return false;
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if(msg != null && msg.arg1 == 1) {         // stop the refresh indicator
            if(refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        } else {
            if (autoScroll) {
                int current = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(current);
            }
            // No tick is posted while paused; the chain restarts only through the resume message.
            if (autoScroll)
                this.sendEmptyMessageDelayed(0, delayMillis);

            if (msg != null && msg.obj != null) {
                // resume auto scrolling after a touch
                autoScroll = true;
                --pendingTouches;
                this.sendEmptyMessage(0);
            }
        }
    }
}
