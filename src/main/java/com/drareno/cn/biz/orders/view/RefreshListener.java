/*
 * Turns a swipe on the refresh layout into a page request: the top reloads page one and the bottom
 * fetches the next page. ScrollListener also calls this with BOTTOM when the end of the list is
 * reached.
 */
package com.drareno.cn.biz.orders.view;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

class RefreshListener implements SwipyRefreshLayout.OnRefreshListener {

    final OrdersFragment fragment;

    RefreshListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The spinner is switched on before either request is made.
        fragment.setRefreshing(true);
        switch (direction) {
            case TOP:
                fragment.presenter.loadFirstPage();
                break;
            case BOTTOM:
                fragment.presenter.loadNextPage();
                break;
            default:
                break;
        }
    }
}
