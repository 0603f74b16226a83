/*
 * A generic RecyclerView adapter that inflates one data-binding layout for every row and wraps it
 * in a BindingViewHolder. onCreateViewHolder delegates to inflateHolder, and onBindViewHolder
 * delegates to bindItem, which attaches click and long-click handlers that forward to the
 * ItemClickListener. The item list is held by reference; setItems replaces the reference and calls
 * no notify method.
 */
package com.drareno.cn.vendor.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items;
    private int layoutId;
    ItemClickListener itemClickListener;

    public ItemAdapter(int layoutId, List<T> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    // 设置数据源
    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    // 创建ViewHolder实例
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along, but inflateHolder does not read it, so every row uses
        // layoutId.
        return inflateHolder(parent, viewType);
    }

    public BindingViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // 构造ViewHolder
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        // Passing false for attachToRoot leaves adding the view to RecyclerView; the holder keeps
        // the binding so later code can reach it.
        BindingViewHolder holder = new BindingViewHolder(this, binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    // 绑定指定位置的ViewHolder
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public void bindItem(final BindingViewHolder holder, final int position) {
        // 配置ViewHolder
        if (itemClickListener != null) {
            // Handlers are attached only if a listener was already set when this row was bound; a
            // listener set later reaches a row only after that row is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // reflects moves that happened without a rebind.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the platform may also
                    // deliver a click on release.
                    return false;
                }
            });
        }
    }

    // 配置ViewHolder数量
    @Override
    public int getItemCount() {
        int result = 0;
        // size() is never negative, so the count is always items.size(); items must be non-null.
        if (items.size() >= 0) {
            result = items.size();
        }
        return result;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
