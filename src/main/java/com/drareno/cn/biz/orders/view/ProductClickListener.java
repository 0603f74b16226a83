/*
 * Opens the product detail screen for a thumbnail tapped in an order row, reaching the fragment
 * through the product adapter's parentAdapter.
 */
package com.drareno.cn.biz.orders.view;

import android.content.Intent;
import android.view.View;

import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.orders.model.Item;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;

class ProductClickListener implements View.OnClickListener {

    final OrderProductAdapter adapter;

    final Item item;

    ProductClickListener(OrderProductAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // skuId is sent as both productId and productCollectId, and the detail screen receives a
        // Product that carries only the item's name.
        int productId = item.skuId;
        Intent intent = new Intent(adapter.parentAdapter.fragment.getActivity(), ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("productCollectId", productId);
        Product product = new Product();
        product.name = item.name;
        intent.putExtra("product", product);
        adapter.parentAdapter.fragment.startActivity(intent);
    }
}
