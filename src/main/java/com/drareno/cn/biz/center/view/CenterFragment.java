/*
 * Shows coupons in a RecyclerView that reloads from the first page on a downward swipe and loads
 * the next page when the list is scrolled down to its last row. A CouponPresenter fetches the data
 * and calls back through the CenterView methods. showCoupons replaces the list on a fresh load and
 * appends to it on a paged load, and the CouponAdapter reads that same list. The fragment
 * registers with the default EventBus in createView and unregisters in onDestroy, and any
 * MessageEvent posted in between triggers a fresh load.
 */
package com.drareno.cn.biz.center.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.drareno.cn.R;
import com.drareno.cn.api.CenterApi;
import com.drareno.cn.biz.center.presenter.CouponPresenter;
import com.drareno.cn.biz.common.model.Coupon;
import com.drareno.cn.biz.coupon.model.MessageEvent;
import com.drareno.cn.biz.coupon.v.CouponActivity;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.http.ApiFactory;

import java.util.List;

import de.greenrobot.event.EventBus;

public class CenterFragment extends ContentFragment implements View.OnClickListener, CenterView {
    private View rootView;

    CenterActivity centerActivity;

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * The list last given to the adapter. It stays null until the first showCoupons call, which is
     * how an empty first load is told apart from later ones.
     */
    private List<Coupon> coupons;

    SwipyRefreshLayout refreshLayout;
    CouponPresenter presenter;
    private CouponAdapter adapter;

    private FrameLayout loadingContainer;
    private LinearLayout emptyView;

    /**
     * Kept in a field so the scroll listener can call it with BOTTOM, because the layout itself
     * only reacts to pulls from the top.
     */
    SwipyRefreshLayout.OnRefreshListener refreshListener;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.list_coupons, null);
        centerActivity = (CenterActivity)this.getActivity();

        rootView.findViewById(R.id.loading_container).setVisibility(View.VISIBLE);

        progressBar = (ProgressBar)rootView.findViewById(R.id.progress);
        emptyView = (LinearLayout)rootView.findViewById(R.id.empty_view);
        loadingContainer = (FrameLayout)rootView.findViewById(R.id.loading_container);

        refreshLayout = (SwipyRefreshLayout)rootView.findViewById(R.id.swipe_refresh);
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        // Hidden until showCoupons first runs; the loading container and progress bar show in the
        // meantime.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.accentGreen));
        refreshListener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP reloads from the first page (append false), and BOTTOM asks for the next
                // page (append true).
                switch (direction) {
                    case TOP:
                        presenter.loadCoupons(false);
                        break;
                    case BOTTOM:
                        presenter.loadCoupons(true);
                        break;
                }
            }
        };
        refreshLayout.setOnRefreshListener(refreshListener);


        recyclerView = (RecyclerView)rootView.findViewById(R.id.swipe_target);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.pure_white));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last position is the adapter's footer row. For example, 3 coupons give 5
                    // rows, and this fires when row 4 is fully visible after a downward scroll.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        if (scrolledDown) {
                            // The spinner is switched on through post, while the next-page request
                            // starts straight away on the following line.
                            refreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayout.setRefreshing(true);
                                }
                            });
                            refreshListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the latest scroll step counts: any upward or zero dy clears the flag, so
                // stopping after an upward scroll loads nothing.
                if (dy > 0) {
                    scrolledDown = true;
                }
                else {
                    scrolledDown = false;
                }
            }
        });

        layoutManager = new LinearLayoutManager(centerActivity);
        recyclerView.setLayoutManager(layoutManager);

        // bind to presenter
        CenterApi api = ApiFactory.createService(CenterApi.class);
        presenter = new CouponPresenter(this, api);
        presenter.loadCoupons(false);

        return rootView;
    }

    @Override
    public void showCoupons(List<Coupon> coupons, boolean append) {
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.INVISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);

        // The empty view appears only when the very first load returns nothing. Tapping it opens
        // CouponActivity with the bind-coupon action.
        if (coupons.size() == 0 && this.coupons == null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(centerActivity, CouponActivity.class);
                    intent.putExtra(getString(R.string.action_name), getString(R.string.bind_coupon));
                    centerActivity.startActivity(intent);
                }
            });
        }
        else {
            emptyView.setVisibility(View.GONE);
        }

        // A fresh load replaces the list and builds a new adapter; an append adds to the list the
        // adapter already holds.
        if (!append) {
            this.coupons = coupons;
            adapter = new CouponAdapter(this, centerActivity, this.coupons);
            recyclerView.setAdapter(adapter);
        }
        else {
            this.coupons.addAll(coupons);
            // A page of fewer than 20 coupons sets the adapter's loading flag to true, and 20 or
            // more sets it to false. The flag decides whether the footer row is shown.
            if (coupons.size() < 20) {
                adapter.setLoading(true);
            }
            else {
                adapter.setLoading(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void showMessage(String message) {
        centerActivity.showMessage(message);
    }

    @Override
    public void showError(String error) {
        centerActivity.showError(error);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void addCoupon(Coupon coupon) {
        // Inserts at the top of the shared list. The header stays at position 0, so the new coupon
        // appears at row 1.
        coupons.add(0, coupon);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }


    // Called on the main thread when a MessageEvent is posted
    public void onEventMainThread(MessageEvent event) {
        presenter.loadCoupons(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
