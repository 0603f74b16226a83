/*
 * Loads the next page when a downward scroll comes to rest with the last item fully visible, by
 * showing the refresh spinner and calling the fragment's RefreshListener with BOTTOM.
 */
package com.drareno.cn.biz.orders.view;

import android.support.v7.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

class ScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Set from the latest onScrolled delta, and true only for a downward move, so an upward or
     * zero move at the end does not load.
     */
    private boolean isScrollingDown = false;

    final OrdersFragment fragment;

    ScrollListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // For 10 items, this requires position 9 to be completely visible while the last
            // scroll went down.
            if (fragment.layoutManager.findLastCompletelyVisibleItemPosition() == fragment.layoutManager.getItemCount() - 1
                    && isScrollingDown) {
                fragment.refreshLayout.post(new ScrollRefreshRunnable(this));
                fragment.refreshListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            isScrollingDown = true;
        } else {
            isScrollingDown = false;
        }
    }
}
