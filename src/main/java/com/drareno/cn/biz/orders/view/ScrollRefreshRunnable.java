/*
 * Shows the refresh spinner from a post to the refresh layout, so it runs on the layout's UI
 * thread after the current scroll callback returns.
 */
package com.drareno.cn.biz.orders.view;

class ScrollRefreshRunnable implements Runnable {

    final ScrollListener scrollListener;

    ScrollRefreshRunnable(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.fragment.refreshLayout.setRefreshing(true);
    }
}
