/*
 * Callbacks through which HomePresenter drives the home screen: loading and refresh indicators,
 * product pages and category icons.
 */
package com.drareno.cn.biz.home.v;

import com.drareno.cn.biz.home.model.ProductData;
import com.drareno.cn.biz.splash.model.IconEntry;

import java.util.List;

public interface HomeView {

    public void showLoading(Boolean loading);

    public void setRefreshing(Boolean refreshing);

    public void showProducts(ProductData response);


    public void showCategories(List<IconEntry> icons, int columns);
}
