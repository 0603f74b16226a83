/*
 * Shows one order's details and drives paying, cancelling, receiving and completing it. createView
 * binds the views, builds an OrderPaymentPresenter, registers with EventBus, starts the PayPal
 * service and renders the order passed in through the inherited data field; onResume then asks the
 * presenter for a fresh copy. Payment is a chain: the pay button opens the method chooser, btn_pay
 * asks the presenter for prepay data, and onAlipayPrepay or onWechatPrepay launches the matching
 * SDK. Alipay results come back through payHandler and WeChat results through onEventMainThread,
 * and both are reported to the server. onDestroy undoes the EventBus registration and the service
 * start.
 */
package com.drareno.cn.biz.orders.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalService;
import com.drareno.cn.R;
import com.drareno.cn.biz.PayPalConfig;
import com.drareno.cn.biz.comment.view.CommentActivity;
import com.drareno.cn.biz.orders.presenter.OrderPaymentPresenter;
import com.drareno.cn.biz.orders.model.Item;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.biz.orders.model.OrderPayRsp;
import com.drareno.cn.biz.orders.model.PayParamsRsp;
import com.drareno.cn.biz.orders.model.PayResult;
import com.drareno.cn.biz.orders.model.WxPayData;
import com.drareno.cn.biz.orders.model.WxPayRsp;
import com.drareno.cn.biz.web.v.WebActivity;
import com.drareno.cn.event.OrderCompletedEvent;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.utils.AlertDialogBuilder;
import com.drareno.cn.vendor.utils.DateUtils;
import com.drareno.cn.vendor.utils.FormValidator;
import com.drareno.cn.vendor.utils.Logger;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderDetailFragment extends ContentFragment implements View.OnClickListener, OrderView {
    /**
     * Set by a cast in createView, which throws if the fragment is hosted by any other activity;
     * its presenter and orderApi are used throughout.
     */
    OrdersActivity activity;
    OrderPaymentPresenter presenter;
    /**
     * Set only in createView; showOrder renders its argument without storing it here, so click
     * handlers keep using this object's id.
     */
    Order order;
    RecyclerView itemList;
    public TextView statusText, payButton, actionButton, secondaryButton;
    TextView orderIdText, createTimeText;
    /**
     * Read in place by ItemAdapter; showOrder points it at the rendered order's items before the
     * adapter is created or notified.
     */
    List<Item> items;
    public ProgressBar progressBar;
    ItemAdapter itemAdapter;
    TextView receiverNameText;
    TextView receiverPhoneText;
    TextView addressDetailText;
    TextView addressText;
    TextView remarkText;
    TextView orderTimeText;
    TextView refundStatusText;
    TextView goodsTotalText;
    TextView discountText;
    TextView shippingFeeText;
    TextView realAmountText;
    TextView couponText;
    TextView receiveButton;

    RelativeLayout payPanel;
    LinearLayout payMethodLayout;

    ImageView alipayCheck;
    ImageView wechatCheck;
    RelativeLayout payBar;
    /**
     * True means Alipay and false means WeChat; it starts true in createView and btn_alipay and
     * btn_wechat flip it together with the check icons.
     */
    boolean alipaySelected;
    /**
     * Set to true only by a what-2 message and never set back to false here.
     */
    boolean payVerified;

    // paypal付款配置信息
    private static PayPalConfiguration payConfig = PayPalConfig.payPalConfiguration;
    // 支付宝支付信息
    String orderInfo;
    // 微信支付信息
    String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
    // 支付方式
    String payChannel;

    /**
     * Created when the fragment is constructed, so messages run on that thread's looper; this is
     * how the Alipay result produced on a background thread reaches the presenter and views.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 means the Alipay task has returned, so its result is reported and the order
            // reloaded to show its new status. what 2 only records a check result.
            switch (msg.what) {
                case 1:
                    Logger.logDebug("xzx");
                    showLoading(true);
                    // PayResult parses the raw string the SDK returned, and success is reported
                    // only when its status equals "9000" exactly; TextUtils.equals yields false
                    // for a null status.
                    PayResult payResult = new PayResult((String) msg.obj);
                    presenter.reportPayment(order.id, TextUtils.equals(payResult.getResultStatus(), "9000"),
                            payResult.getMemo(), payResult.getOutTradeNo());
                    break;
                case 2:
                    // The payload is compared by its string form, so a Boolean true and the string
                    // "true" both count, and any other value leaves payVerified unchanged.
                    if (msg.obj.toString().equals("true")) {
                        payVerified = true;
                    }
                    Logger.logDebugFrom("xzx", "检查结果为：" + msg.obj.toString());
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders_order_detail, container, false);
        // The presenter below needs this activity's orderApi, so the cast must come first.
        activity = (OrdersActivity) getActivity();
        presenter = new OrderPaymentPresenter(activity.orderApi, this);
        // Pairs with the unregister in onDestroy and lets onEventMainThread receive the WeChat
        // BaseResp.
        EventBus.getDefault().register(this);

        payBar = (RelativeLayout) view.findViewById(R.id.pay_bar);
        statusText = (TextView) view.findViewById(R.id.status_text);
        orderIdText = (TextView) view.findViewById(R.id.order_id_text);
        createTimeText = (TextView) view.findViewById(R.id.create_time_text);
        payButton = (TextView) view.findViewById(R.id.pay_button);
        payButton.setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        itemList = (RecyclerView) view.findViewById(R.id.item_list);

        // showOrder later fixes the list's height in pixels so that all rows fit.
        itemList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        receiverNameText = (TextView) view.findViewById(R.id.receiver_name_text);
        receiverPhoneText = (TextView) view.findViewById(R.id.receiver_phone_text);
        addressDetailText = (TextView) view.findViewById(R.id.address_detail_text);
        addressText = (TextView) view.findViewById(R.id.address_text);
        remarkText = (TextView) view.findViewById(R.id.remark_text);
        orderTimeText = (TextView) view.findViewById(R.id.order_time_text);
        refundStatusText = (TextView) view.findViewById(R.id.refund_status_text);
        goodsTotalText = (TextView) view.findViewById(R.id.goods_total_text);
        discountText = (TextView) view.findViewById(R.id.discount_text);
        shippingFeeText = (TextView) view.findViewById(R.id.shipping_fee_text);
        realAmountText = (TextView) view.findViewById(R.id.real_amount_text);
        actionButton = (TextView) view.findViewById(R.id.action_button);
        actionButton.setOnClickListener(this);
        secondaryButton = (TextView) view.findViewById(R.id.secondary_button);
        couponText = (TextView) view.findViewById(R.id.coupon_text);
        receiveButton = (TextView) view.findViewById(R.id.btn_receive);
        payPanel = (RelativeLayout) view.findViewById(R.id.pay_panel);
        RadioGroup payMethodGroup = (RadioGroup) view.findViewById(R.id.pay_method);
        TextView closePayPanelButton = (TextView) view.findViewById(R.id.close);
        TextView confirmOrderButton = (TextView) view.findViewById(R.id.confirm_order_btn);
        alipaySelected = true;
        payMethodLayout = (LinearLayout) view.findViewById(R.id.pay_method_layout);
        // Both check icons are looked up inside payMethodLayout, so their ids resolve only within
        // that panel.
        alipayCheck = (ImageView) payMethodLayout.findViewById(R.id.selected_icon);
        wechatCheck = (ImageView) payMethodLayout.findViewById(R.id.previous);
        LinearLayout wechatbtn = (LinearLayout) payMethodLayout.findViewById(R.id.btn_wechat);
        LinearLayout alipaybtn = (LinearLayout) payMethodLayout.findViewById(R.id.btn_alipay);
        TextView paybtn = (TextView) payMethodLayout.findViewById(R.id.btn_pay);
        View close = payMethodLayout.findViewById(R.id.back);
        TextView cancel = (TextView) payMethodLayout.findViewById(R.id.btn_cancel);

        wechatbtn.setOnClickListener(this);
        alipaybtn.setOnClickListener(this);
        paybtn.setOnClickListener(this);
        close.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Keeps payChannel in step with the checked radio; an id missing from the switch leaves
        // the previous value in place.
        payMethodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.pay_paypal:
                        payChannel = getString(R.string.pay_paypal);
                        break;
                    case R.id.pay_amex:
                        payChannel = getString(R.string.pay_amex);
                        break;
                    case R.id.pay_alipay:
                        payChannel = getString(R.string.pay_alipay);
                        break;
                    case R.id.pay_visa_matser:
                        payChannel = getString(R.string.pay_visa_matser);
                        break;
                    case R.id.pay_visa:
                        payChannel = getString(R.string.pay_visa);
                        break;
                    case R.id.pay_matser:
                        payChannel = getString(R.string.pay_matser);
                        break;
                }
            }
        });
        closePayPanelButton.setOnClickListener(this);
        confirmOrderButton.setOnClickListener(this);

        // Default used until the radio group reports a change; without it cancelOrder would
        // receive null if the user never touches the group.
        payChannel = getString(R.string.pay_paypal);
        // The order must already be in the inherited data field when the view is built; showOrder,
        // onResume and the click handlers all depend on it.
        order = (Order) data;
        showOrder(order);
        // payPal支付的初始化，启动一个支付服务PayPalService，并把配置的信息传进去
        Intent intent = new Intent(activity, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payConfig);
        activity.startService(intent);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading stays visible until an order is rendered, because showOrder ends with
        // showLoading(false).
        showLoading(true);
        presenter.loadOrderDetail(order.id);
    }

    @Override
    public void onClick(View v) {
        // One handler serves every control wired with setOnClickListener(this); the view id picks
        // the branch.
        switch (v.getId()) {
            case R.id.confirm_order_btn:
                // Cancels the order with the reason selected at the moment of the tap.
                activity.presenter.cancelOrder(order, payChannel);
                break;
            case R.id.action_button:
                if (order.statusCode == 6) {//申请退货
                    //actionButton监听事件是退货申请处理，new Intent进入处理
                    Intent intent2 = new Intent(activity, WebActivity.class);
                    intent2.putExtra("title", "Returns & Refunds Policy");
                    intent2.putExtra("urlIn", "http://mcn.store.example/return-policy");
                    startActivity(intent2);
                    break;
                }
                // For any status other than 6, the tap opens payPanel, whose radio group sets
                // payChannel and whose confirm button cancels the order.
                payPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pay:
                showLoading(true);
                // The chooser is hidden and loading shown while the presenter fetches prepay data,
                // which returns in onAlipayPrepay or onWechatPrepay.
                payMethodLayout.setVisibility(View.GONE);
                if (alipaySelected) {// 通过 alipay
                    presenter.alipayPay(order.id);
                } else {
                    presenter.weChatPay(order.id);
                }
                break;
            case R.id.btn_cancel:
            case R.id.back:
                payMethodLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_alipay:
                alipaySelected = true;
                alipayCheck.setVisibility(View.VISIBLE);
                wechatCheck.setVisibility(View.GONE);
                break;
            case R.id.btn_wechat:
                // 检查微信客户端是否安装
                IWXAPI api = WXAPIFactory.createWXAPI(getBaseActivity(), null);
                // When WeChat is not installed, the current choice stays as it was and only a
                // message is shown.
                if (!api.isWXAppInstalled()) {
                    showMessage(R.string.no_wechat);
                    break;
                }
                alipaySelected = false;
                alipayCheck.setVisibility(View.GONE);
                wechatCheck.setVisibility(View.VISIBLE);
                break;
            case R.id.pay_button:
                //payButton.点击付款事件处理
                payMethodLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.close:
                payPanel.setVisibility(View.GONE);
                break;
            case R.id.btn_receive:
                Logger.logDebugFrom("xzx", "order.id=>" + order.id);
                // Uses the activity's presenter, not this fragment's OrderPaymentPresenter, to
                // fetch shipment data for the order.
                activity.presenter.loadExpressInfo(order.id);
                break;
            //申请交易完成
            case R.id.secondary_button:
                // Completion only goes through after the user confirms in this dialog. The result
                // comes back in onReceiptResult.
                new AlertDialogBuilder(activity)
                        .create()
                        .setTitle(getString(R.string.confirm_completion_text))
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.confirm_button), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //订单完成功能块  点击确认事件，在AlertDialog代码块中。点击确认后订单状态将完成变更
                                progressBar.setVisibility(View.VISIBLE);
                                // The progress bar shown here is hidden in onReceiptResult, but
                                // only when the call succeeds.
                                presenter.confirmOrders(order.id, order);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                break;

        }
    }

    /**
     * Puts the screen into its cancelled state: the status text changes, and the pay and action
     * controls lose their listeners and are hidden so later taps do nothing. Nothing in this class
     * calls it.
     */
    public void resetPayState() {
        Logger.logDebugFrom("xzx", "fragment count =>" + activity.getSupportFragmentManager().getBackStackEntryCount());
        statusText.setText(getString(R.string.txt_order_state_cancel));
        actionButton.setOnClickListener(null);
        actionButton.setVisibility(View.GONE);
        payButton.setOnClickListener(null);
        payBar.setVisibility(View.GONE);
        payPanel.setVisibility(View.GONE);
    }

    /**
     * Copies the prepay fields into a WeChat PayReq and hands it to the WeChat app through
     * sendReq. The returned boolean only says whether the request went out; the payment outcome
     * arrives later as a BaseResp in onEventMainThread. A null appid is only logged and nothing is
     * sent.
     */
    void sendWechatPay(String appid, String partnerid, String prepayid, String packageValue,
                       String noncestr, String timestamp, String sign) {


        if (appid == null) {
            Logger.logDebugFrom("xzx", "appId==null");
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(getBaseActivity(), null);
            PayReq request = new PayReq();
            request.appId = appid;
            request.partnerId = partnerid;
            request.prepayId = prepayid;
            request.packageValue = packageValue;
            request.nonceStr = noncestr;
            request.timeStamp = timestamp;
            request.sign = sign;
            boolean success = api.sendReq(request);
            Logger.logDebugFrom("xzx", "api.sendReq(request) success=> " + success);
        }
    }

    /**
     * PayTask.pay waits for the whole Alipay flow, so it runs on a new thread and its result
     * string is posted to payHandler with what 1. A null orderInfo is only logged and no thread
     * starts.
     */
    void startAlipayPay() {
        if (orderInfo == null) {
            Logger.logDebugFrom("xzx", "orderInfo==null");
        } else {

            // 创建一个新的线程去完成支付功能，此处直接调起支付功能，并将返回信息传入主线程

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask（支付任务）对象
                    PayTask alipay = new PayTask(activity);
                    // 调用PayTask的pay方法实现支付功能，返回结果封装在result中
                    String result = alipay.pay(orderInfo, true);

                    Message msg = new Message();
                    // what 1 makes payHandler report the result and reload the order detail on the
                    // main thread.
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }


  /**
   * Loading state lives on the activity; this fragment's own progressBar is used only by order
   * completion.
   */
  @Override
  public void showLoading (boolean shouldShow) {
        activity.setLoading(shouldShow);

  }


 /**
  * On success the secondary button becomes a write-review link carrying the order field, the
  * status shows completed, and a sticky OrderCompletedEvent is posted so subscribers that register
  * later still receive it. A null or failed response changes nothing here.
  */
 @Override
  public void onReceiptResult (OrderPayRsp rsp) {
        if (rsp!= null && rsp.getSuccess()){
            secondaryButton.setText(getString(R.string.write_review));
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent = new Intent(activity, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order", order);
                    intent.putExtra("order", bundle);
                    activity.startActivity(intent);
                }
            });
            progressBar.setVisibility(View.GONE);
            statusText.setText(getString(R.string.status_completed));
            //写评论刷新 订单的完成
            OrderCompletedEvent event = new OrderCompletedEvent();
            EventBus.getDefault().postSticky(event);
        }
  }

 /**
  * The prepay fields are stored on the fragment before sending because onEventMainThread reuses
  * prepayId when reporting the payment. A failed response shows the server's message. result must
  * not be null, since getSuccess is called on it directly.
  */
 @Override
  public void onWechatPrepay(WxPayRsp result) {
        Logger.logDebugFrom("xzx", "weiChatPrepareRsp=> " + result);
        if (result.getSuccess()) {
            WxPayData data = result.getWxPayData();
            appId = data.getAppid();
            partnerId = data.getPartnerid();
            prepayId = data.getPrepayid();
            packageValue = data.getPackageValue();
            nonceStr = data.getNoncestr();
            timeStamp = data.getTimestamp();
            sign = data.getSign();
            sendWechatPay(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign);
        } else {
            showMessage(result.getMsg());
        }
  }

 /**
  * orderInfo must be stored before startAlipayPay runs, because that method and its payment thread
  * read the field.
  */
 @Override
  public void onAlipayPrepay(PayParamsRsp rsp) {
        if (rsp.getSuccess()) {
            orderInfo = rsp.getPayParamsData().params;
            startAlipayPay();
        }
    }


  /**
   * Renders the given order but does not assign it to the order field; the code-8 review button
   * captures this argument, while other handlers use the field. It ends by hiding the loading
   * indicator.
   */
  @Override
  public void showOrder(Order order){
        // items must be replaced before the adapter is created or notified, because the adapter
        // reads fragment.items directly.
        items = order.items;
        statusText.setText(order.status);
        orderIdText.setText(String.valueOf(order.id));
        Logger.logDebugFrom("xzx", "orderData order id => " + order.id);
        createTimeText.setText(DateUtils.toDateTime(order.createTime));
        if (itemAdapter == null) {
            itemAdapter = new ItemAdapter(this);
            itemList.setAdapter(itemAdapter);
        } else {
            itemAdapter.notifyDataSetChanged();
        }

        float singleDpPixelCount = activity.getResources().getDisplayMetrics().density;
        // 每个商品行的高度(dp)
        int itemHeight = 117;
        // The list is sized to hold every row: rows × 117 dp × density, rounded to the nearest
        // pixel. With 3 items on a density-2.0 screen, 3 × 117 = 351 dp, 351 × 2.0 = 702.0, and
        // adding 0.5 then truncating gives 702 px.
        int totalItemHeight = items.size() * itemHeight;
        float totalDpPixelCount = totalItemHeight * singleDpPixelCount;
        itemList.getLayoutParams().height = (int) (totalDpPixelCount + 0.5F);
        // 收货地址
        receiverNameText.setText(order.addressInfo.contact);
        receiverPhoneText.setText(FormValidator.formatPhone(order.addressInfo.phone));
        // A missing part becomes an empty string, and city, district and state each get a trailing
        // comma. With state "CA", city "Springfield", no district and address1 "12 Main St",
        // addressText shows "CA,Springfield,12 Main St".
        String streetNumber = TextUtils.isEmpty(order.addressInfo.address1) ? "" : order.addressInfo.address1;
        String city = TextUtils.isEmpty(order.addressInfo.city) ? "" : order.addressInfo.city + ",";
        String district = TextUtils.isEmpty(order.addressInfo.district) ? "" : order.addressInfo.district + ",";
        String state = TextUtils.isEmpty(order.addressInfo.state) ? "" : order.addressInfo.state + ",";
        String zipcode = TextUtils.isEmpty(order.addressInfo.zipCode) ? "" : order.addressInfo.zipCode;
        addressText.setText(state + city + district + streetNumber);
        addressDetailText.setText(zipcode);
        remarkText.setText(order.addressInfo.remark);
        orderTimeText.setText(FormValidator.formatDate(order.addressInfo.time));

        /**
         * 退货功能标签设置实现方法
         */
        if (order.location != null) {
            // Any location other than the exact cancelled-status string shows the returned-goods
            // label, and only an exact match shows refunded.
            if (!getString(R.string.status_cancelled).equals(order.location)) {
                refundStatusText.setText(getString(R.string.returned_goods));
            } else {
                refundStatusText.setText(getString(R.string.refunded));
            }
        } else {
            refundStatusText.setVisibility(View.GONE);
        }
        Logger.logDebugFrom("xzx", "order.shippingFee=> " + order.shippingFee + " order.realAmount=> " + order.realAmount);
        // Amounts are stored in hundredths of the shown value; itemAmount 12345 becomes 123.45
        // after /100F and formatPrice.
        goodsTotalText.setText(getString(R.string.order_total_price) + formatPrice(
                order.itemAmount / 100F));
        // The discount gets a minus sign in front of the currency label.
        discountText.setText("-" + getString(R.string.order_total_price) + formatPrice(order.discountAmount / 100F));
        shippingFeeText.setText(getString(R.string.order_total_price) + formatPrice(order.shippingFee / 100F));
        realAmountText.setText(getString(R.string.order_total_price) + formatPrice(order.realAmount / 100F));
        // Only the listed codes change buttons; any other code leaves them as the layout or an
        // earlier render left them. Code 0 shows the pay bar with the payable amount in
        // couponText, 4 shows the action button, -1 and 5 hide it, and 6 and 8 show the receive
        // and secondary buttons and relabel the action button.
        switch (order.statusCode) {
            case 0:
                payBar.setVisibility(View.VISIBLE);
                payButton.setOnClickListener(this);
                couponText.setText(getString(R.string.order_total_price) + formatPrice(order.payAmount / 100F));
                break;
            case -1:
                actionButton.setVisibility(View.GONE);
                actionButton.setOnClickListener(null);
                break;
            case 4:
                payBar.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(this);
                break;
            case 5:
                actionButton.setVisibility(View.GONE);
                actionButton.setOnClickListener(null);
                break;
            case 6:
                receiveButton.setVisibility(View.VISIBLE);
                receiveButton.setOnClickListener(this);
                secondaryButton.setVisibility(View.VISIBLE);
                // With this fragment as listener, a tap reaches the secondary_button branch of
                // onClick, which asks the user to confirm completion.
                secondaryButton.setOnClickListener(this);
                //退货功能数据填充
                actionButton.setText(getString(R.string.appeal_text));
                actionButton.setOnClickListener(this);
                break;
            case 8:
                receiveButton.setVisibility(View.VISIBLE);
                receiveButton.setOnClickListener(this);
                //退换货功能代码块，点击按钮功能
                actionButton.setText(getString(R.string.appeal_text));
                // onClick gives the special policy-page branch only to status 6, so for code 8
                // this tap opens payPanel.
                actionButton.setOnClickListener(this);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(getString(R.string.write_review));
                secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent  intent = new Intent(activity, CommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("order", order);
                        intent.putExtra("order", bundle);
                        activity.startActivity(intent);
                    }
                });
                break;
        }
        showLoading(false);
    }

    public void showMessage(int msgId) {
        activity.showMessage(msgId);
    }

    /**
     * Used for text coming from the server; the int overload serves string resources and the
     * OrderView contract.
     */
    void showMessage(String msg) {
        activity.showMessage(msg);
    }

    /**
     * WeChat's answer is reported to the server and the order reloaded; only ERR_OK shows the
     * finished message.
     */
    public void onEventMainThread(BaseResp baseResp) {
        Logger.logDebugFrom("xzx", "baseResp=> " + baseResp.errCode + " " + baseResp.errStr);
        // Removes any sticky copy so that a later registration cannot receive this answer again
        // and report it twice.
        EventBus.getDefault().removeStickyEvent(baseResp);
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            activity.showError(R.string.pay_finish);
        }
        showLoading(true);
        // prepayId comes from the last onWechatPrepay and is null if no WeChat prepay happened in
        // this fragment.
        presenter.reportPayment(order.id, baseResp.errCode == BaseResp.ErrCode.ERR_OK, baseResp.errStr, prepayId);
    }

    /**
     * Uses %.2f with the default locale: 19.99F gives "19.99" and 5F gives "5.00", and some
     * locales print a comma instead of a point. Callers pass autoboxed floats; a non-number would
     * throw IllegalFormatConversionException.
     */
    String formatPrice(Object price) {
        return String.format("%.2f", price);
    }

    /**
     * Stops the PayPal service started in createView and unregisters from EventBus before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
