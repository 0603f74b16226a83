/*
 * Shows one row per settings label. Row clicks are reported by calling
 * ViewScrollListener.onViewScrolled with the clicked view and the row position.
 */
package com.drareno.cn.biz.settings.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.vendor.widget.ViewScrollListener;

class SettingsAdapter extends RecyclerView.Adapter<SettingsViewHolder> {

    ViewScrollListener itemClickListener;
    private Context context;
    private String[] labels;

    public SettingsAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    public void setItemClickListener(ViewScrollListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_settings, parent, false);
        SettingsViewHolder holder = new SettingsViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SettingsViewHolder holder, final int position) {

        holder.titleView.setText(labels[position]);
        // A listener set after rows are bound reaches only rows bound later; with no listener set,
        // rows get no click handler.
        if(itemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound.
                    itemClickListener.onViewScrolled(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the labels array exactly; for example, loadSettings' single
        // address label gives one row.
        return labels.length;
    }
}
