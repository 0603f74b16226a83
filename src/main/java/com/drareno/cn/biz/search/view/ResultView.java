/*
 * Callbacks through which the search presenter shows results, loading, refresh and footer states.
 */
package com.drareno.cn.biz.search.view;

import com.drareno.cn.biz.home.model.Product;

import java.util.List;

public interface ResultView {

    void setLoadingVisibility(int v);
    void setRefreshing(boolean refresh);
    void setFooterVisibility(int v);
    void showItems(List<Product> items);
    void appendItems(List<Product> items);
}
