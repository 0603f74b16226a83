package com.drareno.cn.biz.center.view;

import com.drareno.cn.biz.home.model.Product;

import java.util.List;

/**
 * Receives a product list together with a flag marking a further page to append.
 */
public interface ProductView {
    public void showList(List<Product> products, boolean append);
}
