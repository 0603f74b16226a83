/*
 * Holds one RecyclerView row for ItemAdapter; the owning adapter is fixed at construction, and the
 * data binding for the inflated layout is attached afterwards through setBinding.
 */
package com.drareno.cn.vendor.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindingViewHolder extends RecyclerView.ViewHolder {

    final ItemAdapter adapter;
    private ViewDataBinding binding;

    public BindingViewHolder(ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

}
