/*
 * Binds each history keyword string into its row through data binding, on top of ItemAdapter; the
 * fragment reference is kept alongside the items.
 */
package com.drareno.cn.biz.search.view;

import com.drareno.cn.vendor.adapter.BindingViewHolder;
import com.drareno.cn.vendor.adapter.ItemAdapter;

import java.util.List;

class SearchHistoryAdapter extends ItemAdapter<String> {

    final SearchFragment fragment;

    public SearchHistoryAdapter(SearchFragment fragment, int layout, List<String> items) {
        super(layout, items);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);
        String keyword = getItems().get(position);
        // executePendingBindings applies the new keyword immediately, so a recycled row does not
        // briefly show the previous one.
        holder.getBinding().setVariable(2, keyword);
        holder.getBinding().executePendingBindings();
    }
}
