/*
 * Hosts the order screens in one activity: it opens the detail page when the intent carries an
 * "order" extra and the order list otherwise, swapping fragments through the inherited
 * showFragment. It builds the order API service and an OrderLogisticsPresenter that gets this
 * activity as its ExpressView, so results reach this activity through view callbacks such as
 * showExpress. The order field is the one showCancelResult marks as cancelled before asking any
 * attached list and detail fragments to redraw.
 */
package com.drareno.cn.biz.orders.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.drareno.cn.R;
import com.drareno.cn.api.OrderApi;
import com.drareno.cn.binding.OrdersActivityBinding;
import com.drareno.cn.biz.orders.model.CancelOrderRsp;
import com.drareno.cn.biz.orders.model.ExpressData;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.biz.orders.presenter.OrderLogisticsPresenter;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.utils.Logger;

import java.util.List;

public class OrdersActivity extends BaseActivity implements ExpressView {

    public List<Order> orders;
    public Order order;
    public OrderApi orderApi;
    public ProgressBar progressBar;
    public OrderLogisticsPresenter presenter;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrdersActivityBinding binding = DataBindingUtil.setContentView(
                this, R.layout.orders_activity);
        Toolbar toolbar = binding.toolbar;
        // An empty title keeps the toolbar from showing the activity label.
        toolbar.setTitle("");
        setupToolbar(toolbar);
        // The navigation arrow routes to onBackPressed, so it behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressBar = binding.loadingProgress;
        orderApi = ApiFactory.createService(OrderApi.class);
        presenter = new OrderLogisticsPresenter(this, orderApi);
        fragmentManager = getSupportFragmentManager();
        order = getIntent().getParcelableExtra("order");
        if (order != null) {
            showOrder(order);
        } else {
            // With no order extra the list fragment opens, with the orders field passed as its
            // data.
            showFragment(OrdersFragment.class, orders);
        }
    }

    public void showOrder(Order order) {
        showFragment(OrderDetailFragment.class, order);
    }

    /**
     * With no orders the list leaves the back stack, so the empty page that replaces it is the
     * first screen and back closes the activity instead of reloading the empty list.
     */
    public void showEmptyState(Object data) {
        clearBackStack(data);
    }

    @Override
    public void showExpress(ExpressData data) {
        showFragment(ExpressInfoFragment.class, data);
    }

    @Override
    protected int getLayoutId() {
        return R.id.order_Layout;
    }

    public void setLoading(boolean flag) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        if (flag) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelResult(CancelOrderRsp cancelOrderRsp) {
        Logger.logDebugFrom("xzx", "cancelOrderRsp=> " + cancelOrderRsp.toString());
        // On failure the server message is shown and the order is left unchanged.
        if (!cancelOrderRsp.getSuccess()) {
            Logger.logDebugFrom("xzx", "CancelOrderRsp false=>" + cancelOrderRsp.getMsg());
            showMessage(cancelOrderRsp.getMsg());
        } else {
            // Mark the order as cancelled and refresh whichever order views are shown
            order.statusCode = -1;
            order.status = getString(R.string.txt_order_state_cancel);
            Logger.logDebugFrom("xzx", "get OrdersFragment");
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Each fragment is looked up under its class's toString as the tag; a null result
            // means that screen is not attached, and it is skipped.
            OrdersFragment listFragment = (OrdersFragment) fragmentManager.findFragmentByTag(OrdersFragment.class.toString());
            if (listFragment != null) {
                listFragment.refreshAdapter();
            }
            OrderDetailFragment detailFragment = (OrderDetailFragment) fragmentManager.findFragmentByTag(OrderDetailFragment.class.toString());
            if (detailFragment != null) {
                detailFragment.resetPayState();
            }
            // The server message is shown on success too.
            showError(cancelOrderRsp.getMsg());
        }
    }
}
