/*
 * Lists an order's line items inside OrderDetailFragment's RecyclerView. The adapter keeps no list
 * of its own and reads fragment.items in place, so the fragment must replace that list before
 * creating or notifying the adapter; getItemCount treats a null list as empty. Each row is an
 * ItemViewHolder created by createItemViewHolder and filled by bindItem.
 */
package com.drareno.cn.biz.orders.view;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.biz.orders.model.Item;
import com.drareno.cn.vendor.utils.Logger;

class ItemAdapter extends RecyclerView.Adapter {
    final OrderDetailFragment fragment;
    /**
     * Holds only the most recently inflated row, since each createItemViewHolder call overwrites
     * it.
     */
    View rowView;

    ItemAdapter(OrderDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return this.createItemViewHolder(parent, viewType);
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_order_item, parent, false);
        rowView.getMeasuredHeight();
        Log.i("---------", Integer.toString(rowView.getMeasuredHeight()));
        return new ItemViewHolder(fragment, rowView);
    }

    /**
     * position must be below fragment.items.size(), which getItemCount guarantees.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        Item item = fragment.items.get(position);
        holder.titleText.setText(item.name);
        ImageLoader.getInstance().loadImage(item.thumbnail, holder.thumbImage);
        // realPrice is kept in hundredths of the shown amount, so 2599 is shown as the price label
        // followed by 25.99.
        holder.priceText.setText(fragment.getString(R.string.order_total_price) + fragment.formatPrice(item.realPrice / 100F));
        holder.quantityText.setText("×" + item.quantity);
        Logger.logDebugFrom("xzx" , "spec" + item.skuSpec);
        // Holders are recycled, so spec views left from an earlier item are cleared before one
        // TextView is added per map value; their order follows the map's key iteration and the
        // keys themselves are not shown.
        holder.specLayout.removeAllViews();
        if (item.skuSpec != null){
            for (String key : item.skuSpec.keySet()){
                TextView spec = new TextView(fragment.activity);
                spec.setText(item.skuSpec.get(key));
                holder.specLayout.addView(spec);
            }
        }
        // Only the final position hides its divider; with 3 items that is position 2.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return fragment.items == null ? 0 : fragment.items.size();
    }
}
