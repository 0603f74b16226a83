/*
 * Fills the horizontal strip inside one order row with product thumbnails. Each image opens that
 * product's detail screen through ProductClickListener, which climbs parentAdapter to reach the
 * fragment.
 */
package com.drareno.cn.biz.orders.view;

import android.support.v7.widget.RecyclerView;

import com.drareno.cn.binding.OrdersProductItemPicBinding;
import com.drareno.cn.biz.orders.model.Item;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.vendor.adapter.BindingViewHolder;
import com.drareno.cn.vendor.adapter.ItemAdapter;

import java.util.List;

class OrderProductAdapter extends ItemAdapter {

    final OrderListAdapter parentAdapter;

    public OrderProductAdapter(OrderListAdapter parentAdapter, int layoutId, List items) {
        super(layoutId, items);
        this.parentAdapter = parentAdapter;
    }

    /**
     * Sends the framework's bind straight to bindItem; every holder must be a BindingViewHolder or
     * the cast fails.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BindingViewHolder) viewHolder, position);
    }

    @Override
    public void bindItem(BindingViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        Item item = (Item) getItems().get(position);
        OrdersProductItemPicBinding binding = (OrdersProductItemPicBinding) viewHolder.getBinding();
        // The listener is replaced on every bind, so a recycled thumbnail opens the item it
        // currently shows.
        binding.image.setOnClickListener(new ProductClickListener(this, item));
        ImageLoader.getInstance().loadImage(item.thumbnail, binding.image);
    }
}
