/*
 * Holds one in-memory copy of cart and address data that several screens read and change between
 * network calls. The sku quantity map and the coupon list are final and handed out directly, so
 * callers change them in place. The address list and the cart data are replaced as a whole through
 * their setters.
 */
package com.drareno.cn.biz;

import com.drareno.cn.bean.Address;
import com.drareno.cn.biz.common.model.CartListData;
import com.drareno.cn.biz.common.model.Coupon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the running app keeps in memory between screens: the cart's quantities per SKU, the last
 * cart and the coupons chosen for it, and the user's addresses.
 */
public class AppDataCache {
    /**
     * Created when the class loads, so getInstance never returns null; nothing here is saved, so
     * the data lasts only as long as the process.
     */
    private static final AppDataCache instance = new AppDataCache();

    private final Map<Integer, Integer> skuQuantities = new HashMap<>();
    private final List<Coupon> cartItems = new ArrayList<>();
    /**
     * Null until setAddresses is first called.
     */
    private List<Address> addresses;
    private CartListData cartListData;

    public static AppDataCache getInstance() {
        return instance;
    }

    public Map<Integer, Integer> getSkuQuantities() {
        return skuQuantities;
    }

    /**
     * The coupons chosen to be used in the cart.
     */
    public List<Coupon> getCartItems() {
        return cartItems;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public CartListData getCartListData() {
        return cartListData;
    }

    public void setCartListData(CartListData cartListData) {
        this.cartListData = cartListData;
    }
}
