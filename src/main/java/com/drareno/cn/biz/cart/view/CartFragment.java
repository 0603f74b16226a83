/*
 * Runs the cart checkout screen. It lists the cached cart grouped by merchant, picks one coupon
 * per merchant, shows the delivery address, and keeps the gross, discount, shipping and payable
 * totals in step. Both loadCart and refreshAddress end in requestExpressFee, which builds a
 * "skuId:quantity" list from the checked items and asks the presenter for shipping fees and
 * matching coupons. The ExpressFeeRsp and CouponSearchRsp replies are handled by showCartSummary
 * and showCouponResult, which feed updatePriceTotals, or applyCoupons followed by
 * updateCouponTotals. State is shared through this fragment's fields and through the host
 * ShoppingCartActivity's itemsByShop map and addressPosition. The pay button places an order with
 * whatever skuInfo and couponIds were built last.
 */
package com.drareno.cn.biz.cart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drareno.cn.R;
import com.drareno.cn.api.CartApi;
import com.drareno.cn.bean.Address;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.address.view.MyAddressActivity;
import com.drareno.cn.biz.cart.model.CouponSearchRsp;
import com.drareno.cn.biz.cart.model.ExpressFeeRsp;
import com.drareno.cn.biz.cart.model.PlaceOrderRsp;
import com.drareno.cn.biz.cart.presenter.CartPresenter;
import com.drareno.cn.biz.common.model.CartItem;
import com.drareno.cn.biz.common.model.CartListData;
import com.drareno.cn.biz.common.model.Coupon;
import com.drareno.cn.biz.common.model.ItemMerchant;
import com.drareno.cn.biz.common.model.MerchantItem;
import com.drareno.cn.biz.common.model.SetCartRsp;
import com.drareno.cn.biz.coupon.model.MessageEvent;
import com.drareno.cn.biz.orders.view.OrdersActivity;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.utils.FormValidator;
import com.drareno.cn.vendor.utils.Logger;
import com.drareno.cn.vendor.utils.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartFragment extends ContentFragment implements View.OnClickListener, CartView {


    /**
     * Shown while a fee or coupon request is pending. Hidden again by updatePriceTotals and by
     * showLoading(false).
     */
    public ProgressBar progressBar;

    CartGroupAdapter adapter;//购物车adapter
    RecyclerView goodsList;    // 列表
    RelativeLayout addressLayout;
    TextView emptyAddressHint, addressText, phoneText, addressDetailText,itemCountText,discountText,payAmountText,payAmountBottomText,totalPriceText,savingsText,shippingFeeText;
    TextView payButton;

    /**
     * Same list object as cartInfo.merchantItems, so the checked and expanded flags set here are
     * what the adapter draws.
     */
    List<MerchantItem> merchants;//购物车列表，为List<MerchantItem>

    CartListData cartInfo;

    /**
     * Null until refreshAddress finds an address. While null, totals are computed without shipping
     * and the pay button stays grey.
     */
    private Address selectedAddress = null;

    /**
     * Amounts are integer hundredths of a yuan. They are divided by 100 only when formatted.
     * shippingFee holds the sum of the merchant fees from the last successful fee reply.
     */
    int shippingFee,discountAmount;
    /**
     * Count of coupons with status 1 across all merchants, recounted by each applyCoupons call and
     * shown beside the coupon entry.
     */
    int usableCouponCount;
    /**
     * Comma-joined userCouponId of the chosen coupon of each merchant, sent with the order. It is
     * empty when no coupon is chosen.
     */
    String couponIds;
    /**
     * Comma-joined "skuId:quantity" pairs of the checked items. The order is placed with whatever
     * value the last requestExpressFee left here.
     */
    String skuInfo;
    /**
     * Gross price of all checked items before coupons, set by updatePriceTotals. Local variables
     * named totalPrice in the price methods shadow it, hence the this. prefix there.
     */
    int totalPrice;

    /**
     * While true, the pay button only shows a dialog and no order is placed.
     */
    boolean needsConfirm;

    ShoppingCartActivity cartActivity;

    /**
     * Merchant id to the discountAmount of that merchant's chosen coupon. Rebuilt by
     * updateCouponTotals and read per merchant when totals are computed.
     */
    Map<Integer,Integer> couponAmounts;


    private SharedPreferences prefs;


    CartPresenter presenter;





    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The host must be a ShoppingCartActivity, otherwise this cast throws. Its itemsByShop,
        // addressPosition and presenter are used throughout.
        cartActivity=(ShoppingCartActivity)getActivity();

        CartApi cartApi = ApiFactory.createService(CartApi.class);
        presenter = new CartPresenter(this, cartApi);

        // Registers this fragment for onEvent(SetCartRsp). onDestroy unregisters it.
        de.greenrobot.event.EventBus.getDefault().register(this);
        View view = layoutInflater.inflate(R.layout.fragment_cart, viewGroup, false);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        FrameLayout addressSelect = (FrameLayout) view.findViewById(R.id.address_select);

        addressLayout = (RelativeLayout) view.findViewById(R.id.address_display_section);
        emptyAddressHint = (TextView) view.findViewById(R.id.address_empty_hint);

        addressText = (TextView) view.findViewById(R.id.address_text);
        phoneText = (TextView) view.findViewById(R.id.phone_text);
        addressDetailText = (TextView) view.findViewById(R.id.address_detail_text);

        LinearLayout couponEntry = (LinearLayout) view.findViewById(R.id.coupon_entry);

        itemCountText = (TextView) view.findViewById(R.id.item_count);
        discountText = (TextView) view.findViewById(R.id.discount_text);

        goodsList = (RecyclerView) view.findViewById(R.id.list);//为购物车列表

        totalPriceText = (TextView) view.findViewById(R.id.total_price);
        savingsText = (TextView) view.findViewById(R.id.savings_text);
        shippingFeeText = (TextView) view.findViewById(R.id.shipping_fee);
        payAmountText = (TextView) view.findViewById(R.id.pay_amount);
        payAmountBottomText = (TextView) view.findViewById(R.id.pay_amount_bottom);
        payButton = (TextView) view.findViewById(R.id.pay_button);

        // loadCart runs before refreshAddress, so its requestExpressFee sees no address and only
        // searches coupons. refreshAddress then picks an address and asks for fees with
        // addressChanged set.
        loadCart();
        addressSelect.setOnClickListener(this);
        refreshAddress();
        couponEntry.setOnClickListener(this);

        // Assigned last, but onClick and onDestroy both rely on it being set.
        prefs = viewGroup.getContext().getSharedPreferences("Tobren", Context.MODE_PRIVATE);
        return view;
    }
    @Override
    public void onDestroy() {
        // Clears the address index picked on the address screen and the stored selection flag, so
        // a later cart screen starts from the default address.
        cartActivity.addressPosition=-1;
        prefs.edit().putInt("isSelect", -1).apply();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    /**
     * Rebuilds the screen from the cached cart. Every item is checked and shown as selectable,
     * coupons are merged, the list is rebound and sized, and a fee and coupon request is started.
     * If the coupon list fragment exists, its tab is updated for its chosen coupon.
     */
    public void loadCart(){
        cartInfo = AppDataCache.getInstance().getCartListData();
        merchants = cartInfo.merchantItems;

        // Must run before updateCouponTotals, which reads the chosen flags this sets in
        // cartActivity.itemsByShop.
        applyCoupons(cartInfo.merchantCoupons);
        Logger.logDebugFrom("qdt", "merchantCoupons=> " + cartActivity.itemsByShop.toString());

        skuInfo = "";
        for (int i = 0; i < merchants.size(); i++) {
            List<CartItem> cartItems = merchants.get(i).items;
            for (int j = 0; j < cartItems.size(); j++) {
                CartItem itemInfo = cartItems.get(j);
                itemInfo.checked = true;
                //全选
                itemInfo.expanded = true;
                // Example: sku 11 with quantity 2 and sku 12 with quantity 1 build "11:2,12:1,"
                // here. The line below trims it to "11:2,12:1".
                skuInfo = skuInfo + itemInfo.sku.id + ":" + itemInfo.quantity + ",";
            }
        }
        if (!skuInfo.equals("")) {
            skuInfo = skuInfo.substring(0, skuInfo.length() - 1);
        }
        Logger.logDebugFrom("qdt", "goods_info=> " + skuInfo);
        // The new adapter's lines set it again while any line is still short of stock.
        needsConfirm = false;
        adapter = new CartGroupAdapter(this, R.layout.group_cart_list, merchants);//将merchants显示在goodsList上
        goodsList.setLayoutManager(new LinearLayoutManager(cartActivity));
        goodsList.setAdapter(adapter);
        // RecyclerView height is set explicitly from the item counts.
        adjustListHeight();

        // this.totalPrice is still 0 on the first load, so the discount shown here is corrected by
        // the next updatePriceTotals.
        updateCouponTotals();

        // Null skus and addressChanged false: the fee request uses the checked flags just set.
        requestExpressFee(null, false);
        // The coupon list fragment is looked up by the tag built from its class string. It is
        // absent until the coupon entry has been opened.
        CartListFragment frag = ((CartListFragment)cartActivity.getSupportFragmentManager().findFragmentByTag(CartListFragment.class.toString()));
        if(frag!=null)
        {
            frag.loadItems();
            boolean couponUseable=false;
            Coupon coupon= frag.chosenCoupon;
            // Looks up the merchant's coupon list under the merchant id as a string, the key form
            // used by itemsByShop.
            List<Coupon> coupons = cartActivity.itemsByShop.get(String.valueOf(coupon.merchant.id));
            for (int i = 0; i < coupons.size(); i++) {
                if(coupons.get(i).id.equals(coupon.id))
                {
                    // The tab is shown only when the chosen coupon is still in its merchant's list
                    // with status 1.
                    couponUseable = coupons.get(i).status==1;
                    if(couponUseable)
                    {
                        frag.showTab(true);
                    }
                    else
                    {
                        frag.showTab(false);
                    }
                }
            }
        }

    }
    /**
     * Merges a merchant-to-coupons map into cartActivity.itemsByShop, leaving at most one selected
     * coupon per merchant, and recounts usableCouponCount as the number of usable coupons seen.
     */
    public void applyCoupons(HashMap<String,List<Coupon>> couponGroups)
    {
        // Recounted from zero: each branch below adds one for every coupon with status 1 it walks.
        usableCouponCount = 0;
        // First call: the incoming map becomes itemsByShop as is. A coupon just picked in the
        // cart, if any, takes precedence for its own merchant.
        if(cartActivity.itemsByShop==null)
        {
            cartActivity.itemsByShop=couponGroups;
            List<Coupon> cartCoupons=AppDataCache.getInstance().getCartItems();
            // Only the first entry of the cached list is used.
            Coupon cartCoupon=(cartCoupons.size()>0)?cartCoupons.get(0):null;
            for (String key : cartActivity.itemsByShop.keySet()) {
                int maxPrice = 0;
                int maxPriceCounpon = -1;
                boolean findCart = false;
                //items代表该店铺的优惠券集合
                List<Coupon> items=cartActivity.itemsByShop.get(key);
                // Merchant keys are decimal strings of the merchant id. Integer.valueOf throws on
                // a key that is not a number.
                if(cartCoupon!=null&&cartCoupon.merchant.id.equals(Integer.valueOf(key)))//该商家对应的优惠券是刚在cart中选择的
                {
                    // Walks the usable coupons, choosing the largest discount until the cart
                    // coupon is met. From then on the cart coupon keeps the choice. Example with
                    // usable amounts 1000, then 800 (the cart coupon), then 1200: index 0 is
                    // chosen, index 1 replaces it and sets findCart, and 1200 is then skipped.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status == 1) {
                            usableCouponCount++;
                            if (cartCoupon.id.equals(items.get(i).id)) {
                                items.get(i).chosen = true;
                                if (maxPriceCounpon != -1) {
                                    items.get(maxPriceCounpon).chosen = false;
                                }
                                maxPriceCounpon = i;
                                findCart = true;
                            }
                        if (!findCart&&items.get(i).discountAmount > maxPrice) {
                            maxPrice = items.get(i).discountAmount;
                            items.get(i).chosen = true;
                            if (maxPriceCounpon != -1) {
                                items.get(maxPriceCounpon).chosen = false;
                            }
                            maxPriceCounpon = i;
                        }
                    }
                    }
                    // The cart coupon is applied to at most one merchant. Clearing the list and
                    // the local keeps it from matching again.
                    cartCoupons.clear();
                    cartCoupon=null;
                }
                else {//该商家对应的优惠券不是刚在cart中选择的，则自动选中优惠最多的优惠券
                    // Keeps the usable coupon with the largest discountAmount chosen, unchoosing
                    // the previous best. Since maxPrice starts at 0, a coupon worth 0 is never
                    // chosen, and a merchant with no usable coupon gets none.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status == 1) {
                            usableCouponCount++;
                            if (items.get(i).discountAmount > maxPrice) {
                                maxPrice = items.get(i).discountAmount;
                                items.get(i).chosen = true;
                                if (maxPriceCounpon != -1) {
                                    items.get(maxPriceCounpon).chosen = false;
                                }
                                maxPriceCounpon = i;
                            }
                        }
                    }
                }
            }
        }
        else
        {
            //找到当前选中的优惠券
            Map<String,Integer> prevMerchantCoupons = new HashMap<>();
            for (String key : cartActivity.itemsByShop.keySet()) {
                List<Coupon> coupons=cartActivity.itemsByShop.get(key);
                int i=0;
                for(;i<coupons.size();i++)
                {
                    if(coupons.get(i).chosen)
                    {
                        break;
                    }
                }
                prevMerchantCoupons.put(key,(i<coupons.size())?coupons.get(i).id:null);
            }
            // Walks the new map. Chosen flags are set on the new coupon objects, and the map
            // replaces itemsByShop at the end.
            for (String key : couponGroups.keySet()) {
                int maxPrice = 0;
                int maxPriceCounpon = -1;
                //items代表该店铺的优惠券集合
                List<Coupon> items=couponGroups.get(key);
                // A merchant not seen before gets its largest usable coupon. Ties keep the earlier
                // one because the test is strictly greater.
                if(!prevMerchantCoupons.containsKey(key))
                {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status == 1) {
                            usableCouponCount++;
                            if (items.get(i).discountAmount > maxPrice) {
                                maxPrice = items.get(i).discountAmount;
                                maxPriceCounpon = i;
                            }
                        }
                    }
                    if(maxPriceCounpon!=-1)
                    {
                        items.get(maxPriceCounpon).chosen=true;
                    }
                }
                else {
                    Integer selectCouponId=prevMerchantCoupons.get(key);
                    // A merchant that had a chosen coupon keeps that id if it is still usable
                    // here. Otherwise bestIndex supplies the largest usable coupon.
                    if(selectCouponId!=null) {
                        int bestPrice = 0;
                        int bestIndex = -1;
                        int foundIndex=-1;
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).status == 1) {
                                usableCouponCount++;
                               if(items.get(i).discountAmount>bestPrice)
                                {
                                    bestPrice=items.get(i).discountAmount;
                                    bestIndex=i;
                                }
                                // The earlier choice is kept only if it is still usable in the new
                                // list. Otherwise the largest usable coupon is chosen.
                                if(items.get(i).id.equals(selectCouponId))
                                {
                                    foundIndex=i;
                                    items.get(i).chosen=true;
                                }
                            }
                        }
                        if(foundIndex==-1&&bestIndex!=-1)
                        {
                            items.get(bestIndex).chosen=true;
                        }
                    }
                    else {
                        // A merchant that had no chosen coupon stays without one. Its usable
                        // coupons are only counted.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).status == 1) {
                                usableCouponCount++;
                            }
                        }
                    }
                }
            }
            // Replacing the map after the loops makes the new lists, with their chosen flags, what
            // updateCouponTotals reads.
            cartActivity.itemsByShop=couponGroups;
        }
    }
    /**
     * Called by EventBus for each posted SetCartRsp while registered. It asks the activity's
     * presenter to reload the cart.
     */
    public void onEvent(SetCartRsp event){
        Logger.logDebug("qdt");
        cartActivity.presenter.loadCart();
    }

    /**
     * 更新编辑后地址
     */
    void refreshAddress() {
        // Picks and shows the address. It is the default address on first use, the one chosen on
        // the address screen when addressPosition is set, or the current one if it still exists.
        // It then requests fees with addressChanged set.
        List<Address> addresses = AppDataCache.getInstance().getAddresses();
        if (addresses != null && addresses.size() > 0) {
            emptyAddressHint.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            Logger.logDebugFrom("qdt", "not null  size=> " + addresses.size());

            if(selectedAddress==null)
            {
                int i=0;
                //展示该用户的默认地址
            for (; i < addresses.size(); i++)
            {
                selectedAddress = addresses.get(i);
                if (selectedAddress.getIsDefault() == 1)
                {
                    break;
                }
            }
            }
            else
            {
               if(cartActivity.addressPosition==-1)
               {
                   int i=0;
                 // Checks the current address is still in the list by id. Example with three
                 // addresses and no match: at i=2, i+1 equals 3, so the address is dropped and
                 // totals are computed without one.
                 for(;i<addresses.size();i++)
                {
                    if(addresses.get(i).getId()==selectedAddress.getId())
                    {
                        break;
                    }
                    if(i+1==addresses.size())//找不到编辑的那个地址，无法展示地址
                    {
                        selectedAddress=null;
                        emptyAddressHint.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.GONE);
                        updatePriceTotals(null);
                        return;
                    }
                }
               }
                else {
                   Logger.logDebugFrom("qdt", "else address => " + cartActivity.addressPosition);
                   // addressPosition is an index into the cached list and must be within its size,
                   // or get throws.
                   selectedAddress = addresses.get(cartActivity.addressPosition);
               }
            }
            Logger.logDebugFrom("qdt", "displayAddress=> " + selectedAddress.toString());
            addressText.setText(selectedAddress.getName() + "," + selectedAddress.getCountry());
            phoneText.setText(FormValidator.formatPhone(selectedAddress.getPhone()));

            String street=TextUtils.isEmpty(selectedAddress.getDetailAddress())?"":selectedAddress.getDetailAddress();
            String city=TextUtils.isEmpty(selectedAddress.getCity())?"":(selectedAddress.getCity()+",");
            String district=(TextUtils.isEmpty(selectedAddress.getZone()))?"":(selectedAddress.getZone()+",");
            String province=TextUtils.isEmpty(selectedAddress.getProvince())?"":(selectedAddress.getProvince()+",");

            // Each non-empty part carries its own trailing comma except the street. For example,
            // province P, no city, zone Z and street S give "P,Z,S".
            String addressDetail=province+city+district+street;
            addressDetailText.setText(addressDetail);

            // Made clickable as soon as an address is shown. The fee reply or its failure later
            // decides the final state through updatePriceTotals.
            payButton.setBackgroundResource(R.drawable.btn_bg_red);
            payButton.setOnClickListener(this);
            requestExpressFee(null, true);
        } else {
            Logger.logDebugFrom("qdt", "address null");
            selectedAddress = null;
            emptyAddressHint.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);

            updatePriceTotals(null);
        }
    }
    /**
     * Rebuilds skuInfo from the cart and asks for fees and coupons. Listed out-of-stock skus are
     * hidden and unchecked first. With addressChanged, hidden items are restored and checked.
     * Otherwise the current checks are used as they stand.
     */
    public void requestExpressFee(List<Integer> outOfStockSkuIds, boolean addressChanged) {
        skuInfo = "";

        if (outOfStockSkuIds != null) {
            for (int i = 0; i < merchants.size(); i++) {
                List<CartItem> cartItems = merchants.get(i).items;
                for (int j = 0; j < cartItems.size(); j++) {
                    CartItem cartItem = cartItems.get(j);
                    if (outOfStockSkuIds.contains(cartItem.sku.id)) {
                        // expanded false hides the item's checkbox, and unchecking it leaves it
                        // out of skuInfo and all totals.
                        cartItem.expanded = false;//是否显示CheckBox，false则不显示
                        cartItem.checked = false;//true该商品被选中
                    }
                    if (cartItem.checked) {
                        skuInfo = skuInfo + cartItem.sku.id + ":" + cartItem.quantity + ",";
                    }
                }
            }
        } else if (addressChanged) {
            for (int i = 0; i < merchants.size(); i++) {
                List<CartItem> cartItems = merchants.get(i).items;
                for (int j = 0; j < cartItems.size(); j++) {
                    CartItem cartItem = cartItems.get(j);
                    if (!cartItem.expanded) {
                        cartItem.expanded = true;//是否显示CheckBox，false则不显示
                        cartItem.checked = true;//true该商品被选中
                    }
                    if (cartItem.checked) {
                        skuInfo = skuInfo + cartItem.sku.id + ":" + cartItem.quantity + ",";
                    }
                }
            }
        } else {
            for (int i = 0; i < merchants.size(); i++) {
                List<CartItem> cartItems = merchants.get(i).items;
                for (int j = 0; j < cartItems.size(); j++) {
                    CartItem cartItem = cartItems.get(j);
                    if (cartItem.checked) {
                        skuInfo = skuInfo + cartItem.sku.id + ":" + cartItem.quantity + ",";
                    }
                }
            }
        }

        // Nothing checked: coupons are dropped and totals reset to zero without any request.
        if (skuInfo.equals("")) {//没有商品选中
            cartActivity.itemsByShop.clear();
            usableCouponCount = 0;
            updateCouponTotals();
            updatePriceTotals(null);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            if (selectedAddress != null) {
                Map<String, String> expressOptions = new HashMap<>();
                int addressId = selectedAddress.getId();
                // An address id of 0 stops here with totals computed without shipping. No coupon
                // search is sent on this path.
                if (addressId == 0) {
                    Logger.logDebugFrom("qdt", "addressId==0,address=> " + selectedAddress);
                    updatePriceTotals(null);
                    return;
                }
                expressOptions.put("address_id", String.valueOf(addressId));
                // Drops the trailing comma left by the loops above.
                skuInfo = skuInfo.substring(0, skuInfo.length() - 1);
                expressOptions.put("sku_info", skuInfo);

                Logger.logDebugFrom("qdt", "expressOptions=>" + expressOptions.toString());
                presenter.getExpressFee(expressOptions);
            }
            // Runs with or without an address, so coupons can refresh before one is chosen.
            presenter.searchCoupon(skuInfo);
        }
    }

    /**
     * Rebuilds couponAmounts and couponIds from the first chosen coupon of each merchant. It then
     * recomputes the net price with the gross this.totalPrice and the shippingFee left by the last
     * updatePriceTotals.
     */
    void updateCouponTotals()
    {
        couponAmounts = new HashMap<>();
        discountAmount = 0;
        couponIds = "";
        Logger.logDebugFrom("qdt", "coupons_info=> " + couponIds);
        Logger.logDebugFrom("qdt", "shoppingCartActivity.merchantCoupons=> " + cartActivity.itemsByShop.toString());
        for (String key : cartActivity.itemsByShop.keySet()) {
            //items代表该店铺的优惠券集合
            List<Coupon> items=cartActivity.itemsByShop.get(key);
            for (int i = 0; i < items.size(); i++) {
                Coupon item = items.get(i);
                if (item.chosen) {
                    // Keyed by merchant id. A merchant has at most one entry because the inner
                    // loop breaks at its first chosen coupon.
                    couponAmounts.put(item.merchant.id, item.discountAmount);
                    discountAmount += item.discountAmount;
                    Logger.logDebugFrom("qdt", "coupons_info=> " + couponIds);
                    Logger.logDebugFrom("qdt", "coupon.userCouponId.toString()=> " + item.userCouponId);
                    couponIds = couponIds + item.userCouponId.toString() + ",";
                    Logger.logDebugFrom("qdt", "coupons_info=> " + couponIds);
                    break;
                }
            }
        }
        Logger.logDebugFrom("qdt", "coupons_info=> " + couponIds);
        if (!TextUtils.isEmpty(couponIds)) {
            couponIds = couponIds.substring(0, couponIds.length() - 1);
        }
        Logger.logDebugFrom("qdt", "coupons_info=> " + couponIds);

        itemCountText.setText(usableCouponCount + getString(R.string.piece));

        int netTotalPrice = 0;
        for (int i = 0; i < merchants.size(); i++) {
            ItemMerchant merchant = merchants.get(i).merchant;
            List<CartItem> cartItems = merchants.get(i).items;
            int totalPrice = 0;
            for (int j = 0; j < cartItems.size(); j++) {
                CartItem itemData = cartItems.get(j);
                if (itemData.checked) {
                    int skuPrice = itemData.sku.realPrice.get("CNY");
                    totalPrice += skuPrice * itemData.quantity;
                }
            }
            // A merchant's net never goes below 0. Example: a subtotal of 3000 with a 5000 coupon
            // gives -2000, which adds nothing, so the discount counts as 3000.
            totalPrice -= couponAmounts.get(merchant.id) != null ? couponAmounts.get(merchant.id) : 0;
            if (totalPrice > 0) {
                netTotalPrice += totalPrice;
            }
        }
        // The shown discount is the gross minus the clamped net, which replaces the coupon sum
        // added up above.
        discountAmount = this.totalPrice - netTotalPrice;
        if (discountAmount <= 0) {
            discountText.setText(getString(R.string.zero));
        } else {
            // Example: discountAmount 1250 is shown as yuan sign plus "12.50".
            discountText.setText("-" + getString(R.string.yuan) + formatPrice(discountAmount / 100f));
        }
        savingsText.setText("-" + getString(R.string.yuan) + formatPrice((this.totalPrice - netTotalPrice) / 100f));

        String price = formatPrice((netTotalPrice+shippingFee) / 100f);
        payAmountText.setText(getString(R.string.yuan) + price);
        payAmountBottomText.setText(getString(R.string.yuan) + price);
    }

        /**
     * 更新增加或减少选中商品后总价相关数据
     */
    public void updatePriceTotals(Map<String, Map<String, Integer>> shippingFees) {
        Logger.logDebug("qdt");
        progressBar.setVisibility(View.INVISIBLE);
        // Local net total after coupons, clamped at 0 per merchant. The field this.totalPrice
        // takes the gross.
        int totalPrice = 0;
        this.totalPrice = 0;
        shippingFee = 0;
        if (shippingFees != null) {//SKU有货且地址正常
            shippingFee = 0;
            for (int i = 0; i < merchants.size(); i++) {
                ItemMerchant merchantData = merchants.get(i).merchant;
                merchantData.expressFee = 0;
                String merchantId = String.valueOf(merchantData.id);
                // Fees are keyed by merchant id as a string, then by currency. A merchant missing
                // from the map keeps expressFee 0.
                if (shippingFees.containsKey(merchantId)) {
                    //运费只选CNY
                    merchantData.expressFee = shippingFees.get(merchantId).get("CNY");
                    shippingFee += merchantData.expressFee;
                }
                List<CartItem> cartItems = merchants.get(i).items;
                int merchantPrice = 0;
                for (int j = 0; j < cartItems.size(); j++) {
                    CartItem cartItem = cartItems.get(j);
                    if (cartItem.checked) {
                        // Each checked item's realPrice must hold a "CNY" entry, since the Integer
                        // is unboxed. Example: a price of 1999 with quantity 3 adds 5997.
                        merchantPrice += cartItem.sku.realPrice.get("CNY") * cartItem.quantity;
                        this.totalPrice += cartItem.sku.realPrice.get("CNY") * cartItem.quantity;
                    }
                }
                int couponPrice = couponAmounts.get(merchantData.id) != null ? couponAmounts.get(merchantData.id) : 0;
                merchantPrice -= couponPrice;
                if (merchantPrice > 0) {
                    totalPrice += merchantPrice;
                }
            }
            payButton.setBackgroundResource(R.drawable.btn_bg_red);
            payButton.setOnClickListener(this);
        } else if (selectedAddress == null) {
            for (int i = 0; i < merchants.size(); i++) {
                ItemMerchant merchantData = merchants.get(i).merchant;
                merchantData.expressFee = 0;
               List<CartItem> cartItems = merchants.get(i).items;
                int merchantPrice = 0;
                for (int j = 0; j < cartItems.size(); j++) {
                   CartItem cartItem = cartItems.get(j);
                    // Without an address, items hidden as out of stock are shown and checked
                    // again, so the totals include them.
                    if (!cartItem.expanded) {
                        cartItem.expanded = true;
                        cartItem.checked = true;
                    }
                    if (cartItem.checked) {
                        merchantPrice += cartItem.sku.realPrice.get("CNY") * cartItem.quantity;
                        this.totalPrice += cartItem.sku.realPrice.get("CNY") * cartItem.quantity;
                    }
                }
                int couponPrice = couponAmounts.get(merchantData.id) != null ? couponAmounts.get(merchantData.id) : 0;
                merchantPrice -= couponPrice;
                if (merchantPrice > 0) {
                    totalPrice += merchantPrice;
                }
            }
            payButton.setBackgroundResource(R.drawable.btn_bg_grey);
            payButton.setOnClickListener(null);
        } else {
            for (int i = 0; i < merchants.size(); i++) {
               ItemMerchant merchantData = merchants.get(i).merchant;
                merchantData.expressFee = 0;
               List<CartItem> cartItems = merchants.get(i).items;
                int merchantPrice = 0;
                for (int j = 0; j < cartItems.size(); j++) {
                   CartItem cartItem = cartItems.get(j);
                    if (cartItem.checked) {
                        merchantPrice += cartItem.sku.realPrice.get("CNY") * cartItem.quantity;
                        this.totalPrice += cartItem.sku.realPrice.get("CNY") * cartItem.quantity;
                    }
                }
                int couponPrice = couponAmounts.get(merchantData.id) != null ? couponAmounts.get(merchantData.id) : 0;
                merchantPrice -= couponPrice;
                if (merchantPrice > 0) {
                    totalPrice += merchantPrice;
                }
            }
            payButton.setBackgroundResource(R.drawable.btn_bg_grey);
            payButton.setOnClickListener(null);
        }
        // Redraws the rows so the changed checked, expanded and expressFee values show.
        adapter.notifyDataSetChanged();
        totalPriceText.setText(getString(R.string.yuan) + formatPrice(this.totalPrice  / 100f));
        // Example: gross 10000, one coupon of 1500 and shipping 800 give a discount of 1500, and a
        // payable amount of 8500 plus 800, shown as 93.00.
        discountAmount = this.totalPrice - totalPrice;
        if (discountAmount <= 0) {
            discountText.setText(getString(R.string.zero));
        } else {
            discountText.setText("-" + getString(R.string.yuan) + formatPrice(discountAmount / 100f));
        }
        savingsText.setText("-" + getString(R.string.yuan) + formatPrice((this.totalPrice - totalPrice) / 100f));
        shippingFeeText.setText(getString(R.string.yuan) + formatPrice(shippingFee / 100f));
        String price = formatPrice((totalPrice+shippingFee) / 100f);
        payAmountText.setText(getString(R.string.yuan) + price);
        payAmountBottomText.setText(getString(R.string.yuan) + price);
    }
    /**
     * Gives each merchant group 76dp plus 105dp per item. Two merchants with 3 and 1 items give
     * 391 + 181 = 572dp, converted to pixels. An empty cart leaves the height unchanged.
     */
    void adjustListHeight() {
        if (merchants == null || merchants.size() == 0) {
            return;
        }
        int height = 0;
        for (int i = 0; i < merchants.size(); i++) {
            int itemHeight = 105 * merchants.get(i).items.size();
            height = height + itemHeight + 76;//76=76dp
        }
        goodsList.getLayoutParams().height = (int)dipToPx(height);

    }
    /**
     * Converts density-independent pixels to pixels with the current display metrics.
     */
    float dipToPx(int dipValue) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    /**
     * Same as dipToPx, but for scaled pixels, which also follow the user's font size.
     */
    float spToPx(float spValue) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View sender) {

        switch (sender.getId())
        {
            case R.id.address_select:
                // Started from the activity with request code 1, so the result is delivered to the
                // activity. The current address id is passed when one is selected.
                Intent intent = new Intent(cartActivity, MyAddressActivity.class);
                intent.putExtra("tag", "jump from shoppingCart");
                if (selectedAddress != null) {
                    Logger.logDebugFrom("qdt", "defaultAddress id=> " + selectedAddress.getId());
                    intent.putExtra("addressId", selectedAddress.getId());
                }
                cartActivity.startActivityForResult(intent, 1);
                break;
            case R.id.coupon_entry:
                // Opens the coupon list fragment, which loadCart later finds by tag.
                cartActivity.showFragment(CartListFragment.class,null);
                break;
            case R.id.pay_button:
                if (needsConfirm)
                {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(cartActivity);
                    builder.setMessage(R.string.rm_expired_item);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    Dialog dialog = builder.create();
                    dialog.show();
                }
                else
                {
                    progressBar.setVisibility(View.VISIBLE);
                    // Resets the stored selection flag and records PayPal as the pay type before
                    // ordering.
                    prefs.edit().putInt("isSelect", -1).apply();
                    prefs.edit().putString("payType", "PayPal").apply();
                    if (selectedAddress == null)
                    {
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(sender.getContext(), "please choose address", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Logger.logDebugFrom("qdt", "coupons_info=> " + couponIds);
                    // Sends the address id with skuInfo and couponIds as last built by
                    // requestExpressFee and updateCouponTotals.
                    presenter.placeOrder(String.valueOf(selectedAddress.getId()), skuInfo, couponIds);
                }
        }
    }
    @Override
    public void showLoading(boolean show) {
        if(show)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            // Uses GONE here, while updatePriceTotals hides the bar with INVISIBLE, which still
            // reserves its space.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        UiUtils.showErrorToast(cartActivity, message, Toast.LENGTH_LONG);
    }

    void showToast(String text) {
        UiUtils.showSuccessToast(cartActivity, text, Toast.LENGTH_LONG);
    }

    @Override
    public void showOrderResult(PlaceOrderRsp rsp) {
        showLoading(false);
        if (!rsp.getSuccess()) {
            UiUtils.showErrorToast(cartActivity, rsp.getMsg(), Toast.LENGTH_LONG);
        } else {
           if(rsp.getOrderData()==null)
           {
               Logger.logDebugFrom("qdt", "onNext data null");
           }
            else
           {
              if(rsp.getOrderData().paymentInfo!=null)
              {
                  if(rsp.getOrderData().order==null)
                  {
                      Logger.logDebugFrom("qdt", "placeOrderRsp.data.order null");
                  }
                  else
                   {
                       // Posts a MessageEvent, then clears the cached sku quantities and cart
                       // before leaving. The cart is set to null, so loadCart cannot be run again
                       // from the cache.
                       de.greenrobot.event.EventBus.getDefault().post(new MessageEvent());
                       AppDataCache.getInstance().getSkuQuantities().clear();
               AppDataCache.getInstance().setCartListData(null);

               Logger.logDebugFrom("lbn", "placeOrderRsp.data " + String.valueOf(rsp.getOrderData().order.id));

               Intent intentOrder = new Intent(cartActivity, OrdersActivity.class);
               intentOrder.putExtra("order", rsp.getOrderData().order);
               cartActivity.startActivity(intentOrder);
               Logger.logDebugFrom("qdt", "cart finish");
               // Finishes the host activity, which also destroys this fragment and runs
               // onDestroy's resets.
               cartActivity.finish();
                   }
              }
            }

        }
    }
    @Override
    public void showCartSummary(ExpressFeeRsp rsp)

    {
        Logger.logDebugFrom("qdt", "111");
        Logger.logDebugFrom("qdt", "expressFeeRsp-->" + rsp.toString());
        // A success passes the merchant fee map to updatePriceTotals. A failure that lists sku ids
        // re-runs requestExpressFee with them, which unchecks those items and sends a new request.
        // Any other failure only shows the message, leaving the progress bar visible.
        if (rsp.getSuccess()) {
            updatePriceTotals(rsp.getDataMap());
        } else {
            if(rsp.getErrorData().skuIds!=null&&!rsp.getErrorData().skuIds.isEmpty())//有skuId改为无货
            {
                Logger.logDebugFrom("qdt", "expressFeeRsp.errorData.skuIds=> " + rsp.errorData.skuIds);
                requestExpressFee(rsp.errorData.skuIds, false);
            }
            else
            {
                showToast(rsp.getMsg());
            }
        }
    }

    @Override
    public void showCouponResult(CouponSearchRsp rsp)
    {
        Logger.logDebugFrom("qdt", "searchCouponRsp=> " + rsp.toString());
        if (rsp.getSuccess())
        {
            // A failed coupon search is ignored and keeps the previous coupons and totals.
            applyCoupons(rsp.getSearchData().merchantCoupons);
            updateCouponTotals();
        }
    }

    /**
     * Formats the boxed float with two decimals. For example, 12345 / 100f gives "123.45" in the
     * default locale, whose decimal separator is used.
     */
    String formatPrice(Object amount) {
        return String.format("%.2f", amount);
    }
}
