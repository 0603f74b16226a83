/*
 * Callbacks through which CategoryProductLoader delivers a first, refreshed or appended page of
 * products and stops the loading and refresh indicators.
 */
package com.drareno.cn.biz.category.view;

import com.drareno.cn.biz.home.model.Product;

import java.util.List;
import java.util.Map;

public interface ProductView {
    void showProducts(List<Product> products,Map<String, String> params);

    void showLoading(boolean loading);
    void refreshProducts(List<Product> products);

    void setRefreshing(boolean refreshing);

    void appendProducts(List<Product> products);
}
