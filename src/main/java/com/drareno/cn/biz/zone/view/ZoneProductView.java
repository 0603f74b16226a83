/*
 * The contract ZoneProductPresenter drives: refresh and empty-state control, plus replacing or
 * appending the product list.
 */
package com.drareno.cn.biz.zone.view;

import com.drareno.cn.biz.home.model.Product;

import java.util.List;

public interface ZoneProductView extends MessageView {
    void setRefreshing(boolean refreshing);

    void setEmptyVisibility(int visibility);

    void showProducts(List<Product> products);

    void appendProducts(List<Product> products);
}
