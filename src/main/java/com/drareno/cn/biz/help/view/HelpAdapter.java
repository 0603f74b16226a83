/*
 * Feeds the help list: one row per entry in the fragment's titles array, each row showing that
 * title. Titles are read from the fragment at count and bind time, so the fragment must fill them
 * before the adapter is attached. An optional click listener receives the tapped view and row
 * position.
 */
package com.drareno.cn.biz.help.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.vendor.adapter.ClickListener;

class HelpAdapter extends RecyclerView.Adapter {
    ClickListener clickListener;
    final HelpListFragment helpListFragment;


    HelpAdapter(HelpListFragment fragment) {
        helpListFragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemViewHolder((ItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * The listener is attached to rows only while they bind, so it must be set before rows bind to
     * take effect on them.
     */
    final void setItemClickListener(ClickListener listener) {
        this.clickListener = listener;
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(helpListFragment.getActivity()).inflate(R.layout.item_about_info, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(helpListFragment, itemView);
        return itemViewHolder;
    }

    public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
        holder.titleView.setText(helpListFragment.titles[position]);
        // Without a listener the row gets no click handler at all.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the titles array, which the fragment fills before creating this
        // adapter.
        return helpListFragment.titles.length;
    }
}
