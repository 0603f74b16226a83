/*
 * Binds the fragment's express logs to rows in reverse order, so the list's last log appears at
 * the top with the current dot and black text, while the others get the item dot and gray text.
 * The adapter is raw-typed, so the overridden create and bind methods delegate to typed versions.
 */
package com.drareno.cn.biz.orders.view;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.biz.orders.model.ExpressLog;
import com.drareno.cn.vendor.utils.Logger;

class ExpressLogAdapter extends RecyclerView.Adapter {
    /**
     * Source of expressLogs; no copy is kept, so every count and bind sees the fragment's current
     * list.
     */
    final ExpressInfoFragment fragment;

    ExpressLogAdapter(ExpressInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public ExpressLogViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_log_item, parent, false);
        return new ExpressLogViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateHolder only creates ExpressLogViewHolder.
        bindHolder((ExpressLogViewHolder) holder, position);
    }

    public void bindHolder(ExpressLogViewHolder holder, int position) {
        // Logs are shown in reverse order
        int index = fragment.expressLogs.size() - (position + 1);
        // With 4 logs, position 0 reads index 3 and position 3 reads index 0.
        ExpressLog log = fragment.expressLogs.get(index) ;
        // The time text needs at least five characters or substring throws; a 19-character time
        // shows its first 14.
        String time = log.time;
        // Drop the last five characters of the time text
        holder.timeText.setText(time.substring(0, time.length() - 5));
        holder.descText.setText(fragment.expressLogs.get(index).desc);
        // The last log of the list (shown at the top) is highlighted
        if (fragment.expressLogs.indexOf(log) == fragment.expressLogs.size() - 1) {
            Logger.logDebugFrom("xzx", "log index=>" + fragment.expressLogs.indexOf(log));
            holder.icon.setImageResource(R.drawable.list_dot_current);
            holder.timeText.setTextColor(Color.BLACK);
            holder.descText.setTextColor(Color.BLACK);
        } else {
            // Both branches set the icon and both colors, because a recycled holder keeps the
            // styling of the row it showed before.
            holder.icon.setImageResource(R.drawable.list_dot_item);
            holder.timeText.setTextColor(Color.GRAY);
            holder.descText.setTextColor(Color.GRAY);
        }
    }

    @Override
    public int getItemCount() {
        return fragment.expressLogs.size();
    }
}
