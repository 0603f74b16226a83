/*
 * Binds each cart row to one merchant group, indexing fragment.merchants by the row position. It
 * writes the merchant name line, fills a nested vertical product list through a new
 * CartProductAdapter, sets that list's height from its product count and shows the merchant's
 * delivery fee. The row order must therefore match fragment.merchants.
 */
package com.drareno.cn.biz.cart.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.binding.CartFragmentItemBinding;
import com.drareno.cn.biz.common.model.CartItem;
import com.drareno.cn.vendor.adapter.BindingViewHolder;
import com.drareno.cn.vendor.adapter.ItemAdapter;

import java.util.List;

class CartGroupAdapter extends ItemAdapter {
    final CartFragment fragment;

    public CartGroupAdapter(CartFragment fragment, int itemLayoutId, List items) {
        super(itemLayoutId, items);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);

        List<CartItem> items = fragment.merchants.get(position).items;
        // Groups with a null or empty product list get only the base binding and skip everything
        // below.
        if (items == null || items.size() == 0) return;

        CartFragmentItemBinding binding = (CartFragmentItemBinding) holder.getBinding();
        binding.merchantNameText.setText(fragment.getString(R.string.sub_total) + ":" + fragment.merchants.get(position).merchant.name);

        // bindItems
        RecyclerView itemList = binding.itemList;
        itemList.setLayoutManager(new LinearLayoutManager(fragment.activity));
        CartProductAdapter itemAdapter = new CartProductAdapter(this, R.layout.cart_product_item, items);
        itemList.setAdapter(itemAdapter);

        // Estimates 105 dp per product and converts it to pixels, e.g. 3 products give 315 dp.
        int estimatedHeight = items.size() * 105;
        ViewGroup.LayoutParams params = itemList.getLayoutParams();
        params.height = (int) fragment.dipToPx(estimatedHeight);

        // bindFooter
        int subtotal = fragment.merchants.get(position).merchant.expressFee;
        binding.deliveryPriceText.setText(fragment.getString(R.string.unit) + fragment.formatPrice((float) (subtotal) / 100));
    }
}
