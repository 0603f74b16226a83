/*
 * Shows the user's orders in a pull-to-refresh list and runs payment for them, acting as the
 * OrdersView that OrderListPresenter calls back. Pulling from the top or scrolling to the end asks
 * the presenter for the first or next page, and the results arrive in onOrderListLoaded or
 * onMoreOrdersLoaded. Row buttons store the chosen order in activity.order and open either the
 * bottom payment panel or the receipt panel. onClick then sends the payment or cancel request for
 * that stored order. Alipay results come back through PayRunnable and PayHandler, and WeChat
 * results arrive as an EventBus event; both are reported to the presenter.
 */
package com.drareno.cn.biz.orders.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.drareno.cn.R;
import com.drareno.cn.binding.OrdersFragmentBinding;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.biz.orders.model.OrderListRsp;
import com.drareno.cn.biz.orders.model.PayParamsRsp;
import com.drareno.cn.biz.orders.model.WxPayData;
import com.drareno.cn.biz.orders.model.WxPayRsp;
import com.drareno.cn.biz.orders.presenter.OrderListPresenter;
import com.drareno.cn.event.OrderCompletedEvent;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.utils.Logger;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrdersFragment extends ContentFragment implements View.OnClickListener, OrdersView {

    /**
     * onMoreOrdersLoaded appends to this list in place and only notifies the adapter, so the
     * adapter must hold this same list.
     */
    public List<Order> orders;

    /**
     * Stays null until the first non-empty load creates it, and is reused after that.
     */
    public OrderListAdapter adapter;

    OrdersActivity activity;

    OrderListPresenter presenter;

    LinearLayoutManager layoutManager;

    SwipyRefreshLayout refreshLayout;

    SwipyRefreshLayout.OnRefreshListener refreshListener;

    RelativeLayout receiptPanel;

    String statusTitle;

    RecyclerView recyclerView;
    LinearLayout bottomPanel;
    ImageView alipayCheck, wechatCheck;
    /**
     * True sends the pay button to Alipay and false to WeChat; createView starts it at true.
     */
    boolean alipaySelected;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OrdersFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.orders_fragment, container, false);
        activity = (OrdersActivity) getActivity();
        recyclerView = binding.orderList;
        layoutManager=new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The presenter receives activity.orderApi, so activity has to be assigned before this
        // line.
        presenter =new OrderListPresenter(this,activity.orderApi);
        refreshLayout = binding.refreshLayout;
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Kept in a field because ScrollListener calls it directly to load the next page.
        refreshListener = new RefreshListener(this);
        refreshLayout.setOnRefreshListener(refreshListener);

        receiptPanel = binding.headerLayout;
        RadioGroup tabs = binding.tabRadioGroup;
        TextView receiptCancelButton = binding.searchText;
        TextView receiptConfirmButton = binding.statusText;
        tabs.setOnCheckedChangeListener(new CheckedChangeListener(this));
        receiptCancelButton.setOnClickListener(this);
        receiptConfirmButton.setOnClickListener(this);

        alipaySelected = true;
        bottomPanel = binding.tabLayout;
        alipayCheck = (ImageView) bottomPanel.findViewById(R.id.alipay_check);
        wechatCheck = (ImageView) bottomPanel.findViewById(R.id.wechat_check);
        LinearLayout alipayBtn = (LinearLayout) bottomPanel.findViewById(R.id.alipay_layout);
        LinearLayout wechatBtn = (LinearLayout) bottomPanel.findViewById(R.id.wechat_layout);
        TextView payBtn = (TextView) bottomPanel.findViewById(R.id.pay_button);
        View cover = bottomPanel.findViewById(R.id.cover);
        TextView cancelBtn = (TextView) bottomPanel.findViewById(R.id.cancel);
        alipayBtn.setOnClickListener(this);
        wechatBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        cover.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        statusTitle = getString(R.string.pending_payment);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page one and re-registers for sticky events, so a payment result
        // posted while another screen was in front is delivered now.
        showLoading(true);
        presenter.loadFirstPage();
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        // Pairs with registerSticky in onResume; while paused, only events posted as sticky are
        // still delivered later.
        EventBus.getDefault().unregister(this);
        super.onPause();

    }

    @Override
    public void onOrderListLoaded(OrderListRsp orderListRsp) {
        Logger.logDebugFrom("xzx", "getOrderListHandle");
        Logger.logDebugFrom("xzx", "orderListRsp=>" + (orderListRsp.getOrderListData() == null ? null : orderListRsp.getOrderListData().getOrders()));
        // Any failure or missing data leaves the current list and adapter untouched.
        if (!orderListRsp.getSuccess()) {
            return;
        }
        if (orderListRsp.getOrderListData() == null) {
            return;
        }
        if (orderListRsp.getOrderListData().getOrders() == null) {
            return;
        }
        activity.orders = orderListRsp.getOrderListData().getOrders();
        this.orders = orderListRsp.getOrderListData().getOrders();
        // An empty result hands the screen to EmptyOrderFragment instead of the list.
        if (this.orders.size() <= 0) {
            Logger.logDebugFrom("xzx", "orderList.size()=> " + this.orders.size());
            activity.showEmptyState(null);
            activity.showFragment(EmptyOrderFragment.class, null);

        } else {
            Logger.logDebugFrom("xzx", "orderList=> " + this.orders.toString());
            // The first non-empty load creates the adapter and the scroll listener that drives
            // paging; later loads swap in the new list and redraw.
            if (adapter == null) {
                Logger.logDebugFrom("xzx", "adapter==null");
                adapter = new OrderListAdapter(this, R.layout.orders_item, this.orders);
                recyclerView.setOnScrollListener(new ScrollListener(this));
                recyclerView.setAdapter(adapter);
            } else {
                Logger.logDebugFrom("xzx", "adapter.notifyDataSetChanged();");
                adapter.setItems(this.orders);
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onMoreOrdersLoaded(OrderListRsp orderListRsp) {
        orders.addAll(orderListRsp.getOrderListData().getOrders());
        adapter.notifyDataSetChanged();
        setRefreshing(false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onWechatPrepay(WxPayRsp wxPayRsp) {
        // On failure the server's message is shown and WeChat is never opened.
        if (!wxPayRsp.getSuccess()) {
            activity.showMessage(wxPayRsp.getMsg());
            return;
        }
        WxPayData wxPayData = wxPayRsp.getWxPayData();
        String appId = wxPayData.getAppid();
        String nonceStr = wxPayData.getNoncestr();
        String packageValue = wxPayData.getPackageValue();
        String partnerId = wxPayData.getPartnerid();
        String prepayId = wxPayData.getPrepayid();
        String sign = wxPayData.getSign();
        String timestamp = wxPayData.getTimestamp();
        startWechatPay(appId, partnerId, prepayId, packageValue, nonceStr, timestamp, sign);
    }

    private void startWechatPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timestamp, String sign) {
        // Without an appId no request is sent; the case is only logged.
        if (appId == null) {
            Logger.logDebugFrom("xzx", "appId==null");
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(getBaseActivity(), null);
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            request.timeStamp = timestamp;
            request.sign = sign;
            // The boolean from sendReq is only logged; the payment outcome is handled in
            // onEventMainThread(BaseResp).
            boolean re = api.sendReq(request);
            Logger.logDebugFrom("xzx", "api.sendReq(request) success=> " + re);
        }
    }

    @Override
    public void onAlipayPrepay(PayParamsRsp payParamsRsp) {
        // If the prepay failed, nothing starts. PayHandler is created here, before the thread
        // starts, so it binds to the looper of the thread running this callback, and PayTask.pay
        // waits on the user on its own thread.
        if (payParamsRsp.getSuccess()) {
            PayHandler handler = new PayHandler(this);
            String params = payParamsRsp.getPayParamsData().params;
            Runnable runnable = new PayRunnable(this, params, handler);
            Thread payThread = new Thread(runnable);
            payThread.start();
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        activity.setLoading(isLoading);
    }

    public void showMessage(int resId) {
        activity.showMessage(resId);
    }

    /**
     * Redraws every row; adapter is null until the first non-empty load.
     */
    void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The cover and cancel views both close the payment panel without paying.
        switch (view.getId()) {
            case R.id.cover:
            case R.id.cancel:
                bottomPanel.setVisibility(View.GONE);
                break;
            case R.id.alipay_layout:
                alipaySelected = true;
                alipayCheck.setVisibility(View.VISIBLE);
                wechatCheck.setVisibility(View.GONE);
                break;
            case R.id.wechat_layout:
                // WeChat can be chosen only when its app is installed; otherwise a hint appears
                // and the Alipay choice stays.
                IWXAPI api = WXAPIFactory.createWXAPI(getBaseActivity(), null);
                boolean isWXInstall = api.isWXAppInstalled();
                if (!isWXInstall) {
                    showMessage(R.string.wechat_exist_tip);
                    break;
                }
                alipaySelected = false;
                alipayCheck.setVisibility(View.GONE);
                wechatCheck.setVisibility(View.VISIBLE);
                break;
            // Loading is shown and the panel hidden before the request; activity.order was set by
            // PayClickListener when the panel opened.
            case R.id.pay_button:
                showLoading(true);
                bottomPanel.setVisibility(View.GONE);
                if (alipaySelected) {
                    presenter.payWithAlipay(activity.order.id);
                } else {
                    presenter.payWithWeChat(activity.order.id);
                }
                break;
            case R.id.receipt_cancel:
                receiptPanel.setVisibility(View.GONE);
                break;
            case R.id.receipt_confirm:
                // The current tab label is passed with the stored order.
                activity.presenter.cancelOrder(activity.order, statusTitle);
                receiptPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * WeChat's answer to a payment started here is reported for the order being paid; page one
     * then reloads. While the detail screen covers the list, the detail reports it.
     */
    public void onEventMainThread(BaseResp baseResp) {
        // A hidden fragment returns without removing the sticky event, so another subscriber can
        // still take it.
        if (isHidden()) {
            return;
        }
        // Removing the sticky event first keeps the registerSticky in a later onResume from
        // reporting the same result twice.
        EventBus.getDefault().removeStickyEvent(baseResp);
        // Success means errCode equals ERR_OK only; the prepay id is sent only when the response
        // is a PayResp and is null otherwise.
        presenter.reportPayment(activity.order.id, baseResp.errCode == BaseResp.ErrCode.ERR_OK, baseResp.errStr,
                baseResp instanceof PayResp ? ((PayResp) baseResp).prepayId : null);
    }

    public void onEventMainThread(OrderCompletedEvent orderCompletedEvent) {
        Logger.logDebugFrom("pzh", "完成订单");
        // A completed order reloads page one; EventBus delivers this method on the main thread
        // because of its name.
        presenter.loadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
