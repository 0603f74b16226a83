/*
 * Loads and updates the shopping cart through CommonCartApi and keeps a map from AppDataCache in
 * step with the server's replies. Each request runs on a new thread, and its result is handled on
 * the Android main thread. loadCart rebuilds the whole map from the cart list, posts it on
 * EventBus, stores the cart data in AppDataCache and asks the activity to show the cart.
 * updateCart changes one entry after a successful set and then posts the tagged response. Errors
 * are logged, and only those whose message contains one fixed text reach the user.
 */
package com.drareno.cn.biz.common.presenter;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.cart.view.ShoppingCartActivity;
import com.drareno.cn.biz.common.model.CartItem;
import com.drareno.cn.biz.common.model.GetCartListRsp;
import com.drareno.cn.biz.common.model.MerchantItem;
import com.drareno.cn.biz.common.model.SetCartRsp;
import com.drareno.cn.biz.common.api.CommonCartApi;
import com.drareno.cn.vendor.utils.Logger;
import com.drareno.cn.vendor.utils.UiUtils;

import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartPresenter {
    ShoppingCartActivity activity;
    private CommonCartApi api;
    /**
     * Map taken from AppDataCache once, when the presenter is built; this class clears, fills and
     * edits it in place and posts it as is on EventBus.
     */
    Map<Integer, Integer> cartQuantities = AppDataCache.getInstance().getSkuQuantities();

    public CartPresenter(ShoppingCartActivity activity,CommonCartApi api ) {
        this.activity = activity;
        this.api = api;
    }

    /**
     * Asks for the cart list once. The map changes only after a successful response with a
     * merchant list arrives, so a failed load leaves the previous quantities in place.
     */
    public void loadCart(){
        api.getCartList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetCartListRsp>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("xzx");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom("xzx", "onError e=>" + e.toString());
                        // Only an error whose message contains the text after 1000ms shows the
                        // network error message, and only while activity is set; every other error
                        // is just logged.
                        if (activity != null&&e.getMessage() != null&&e.getMessage().contains("after 1000ms")) {
                            activity.showMessage((String) activity.getResources().getText(R.string.network_error_message));
                        }

                    }

                    @Override
                    public void onNext(GetCartListRsp getCartListRsp) {
                        if (null==getCartListRsp) {
                            Logger.logDebugFrom("xzx", "null==getCartListRsp");

                        }else if(!getCartListRsp.getSuccess()){

                            Logger.logDebugFrom("xzx", "false==getCartListRsp.success" + getCartListRsp.toString());

                        }else if(null!=getCartListRsp.getCartData()){

                            // getCartData creates an empty data object when none was parsed, so
                            // this list is either the parsed merchant groups or the empty list set
                            // by the CartListData constructor.
                            final List<MerchantItem> cartList = getCartListRsp.getCartData().merchantItems;

                            // The map is cleared only once a list is in hand, so a response
                            // without merchant items leaves the old quantities untouched.
                            if (cartList != null) {
                                //将所有的商家的items加入购物车
                                cartQuantities.clear();

                                Logger.logDebugFrom("xzx","getCartListRsp=>"+getCartListRsp.toString());
                                Logger.logDebugFrom("xzx","merchantItems.size()=>"+cartList.size());

                                // Example: one merchant with sku 5 at quantity 2 and another with
                                // sku 9 at quantity 1 leave the map as {5=2, 9=1}; if a sku id
                                // appears twice, the quantity of the later item wins.
                                for (int i = 0; i < cartList.size(); i++) {//遍历商家
                                    List<CartItem> items= cartList.get(i).items;
                                    for (int j = 0; j < items.size(); j++) {//遍历商品
                                        cartQuantities.put(items.get(j).sku.id,items.get(j).quantity);
                                    }
                                }


                                // Posts the map object itself; the cart data is stored in
                                // AppDataCache only after this post.
                                EventBus.getDefault().post(cartQuantities);

                                Logger.logDebugFrom("xzx", "cartList.size()=>" + cartQuantities.size());
                                // Stores the whole response data in AppDataCache, next to the
                                // quantity map filled above.
                                AppDataCache.getInstance().setCartListData(getCartListRsp.getCartData());

                                // activity may be null, in which case the cart is not redrawn,
                                // although the map and the cache are still updated.
                                if(activity!=null) activity.showCart();
                            }


                        }

                    }

                });

    }

    /**
     * Sends a single productId:quantity pair, so product 12 at quantity 3 becomes the items string
     * 12:3. On success, quantity 0 removes the key from the map and any other value sets it. The
     * response is then tagged with the same two values and posted on EventBus.
     */
    public void updateCart(final int productId, final  int quantity) {
        api.setCart(productId+":"+quantity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SetCartRsp>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("xzx");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebugFrom("xzx", "e=>" + e.toString());
                        // Uses the same message test as loadCart. The toast uses the application
                        // context, but its text is looked up through activity's resources.
                        if(e.getMessage() != null && e.getMessage().contains("after 1000ms")){
                            UiUtils.showErrorToast(App.getInstance().getApplicationContext(), activity.getResources().getText(R.string.network_error_message), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onNext(SetCartRsp setCartRsp) {
                        Logger.logDebug("xzx");
                        // A null or unsuccessful response is only logged: the map is left
                        // unchanged and nothing is posted.
                        if (null == setCartRsp) {
                            Logger.logDebug("xzx");
                        } else if (!setCartRsp.getSuccess()) {
                            Logger.logDebug("xzx");
                        } else {

                            // Zero removes the key rather than storing 0, so this path never
                            // leaves a zero entry in the map.
                            if(quantity==0){
                                cartQuantities.remove(productId);
                            }else{
                                cartQuantities.put(productId,quantity);
                            }
                            // Set before posting, because subscribers read productId and quantity
                            // from the posted object.
                            setCartRsp.productId = productId;
                            setCartRsp.quantity = quantity;
                            Logger.logDebugFrom("xzx", "setCartRsp=>" + setCartRsp.toString());
                            //意思就是productId这商品现在在购物车里面有quantity个
                            EventBus.getDefault().post(setCartRsp);
                            Logger.logDebug("xzx");
                        }
                    }

                });
    }

}
