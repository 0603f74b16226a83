/*
 * Holds one help-list row, looking up its tv_title text view once at construction so binding only
 * sets text; it also keeps the owning fragment.
 */
package com.drareno.cn.biz.help.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drareno.cn.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    final HelpListFragment helpListFragment;
    TextView titleView;


    public ItemViewHolder(HelpListFragment listFragment, View itemView) {
        super(itemView);
        helpListFragment = listFragment;
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

}
