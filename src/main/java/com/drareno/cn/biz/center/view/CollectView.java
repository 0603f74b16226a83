/*
 * Callbacks for a collected-product list: first load, refresh replacement, appended next page,
 * spinner state.
 */
package com.drareno.cn.biz.center.view;

import com.drareno.cn.biz.home.model.ProductData;

public interface CollectView {
    public void showCollected(ProductData productData);

    public void setRefreshing(boolean refreshing);

    public void replaceCollected(ProductData productData);

    void appendCollected(ProductData productData);
}
