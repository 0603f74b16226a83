/*
 * Holds one express log row's dot icon, time and description views, looked up once at creation so
 * ExpressLogAdapter can set them on each bind.
 */
package com.drareno.cn.biz.orders.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareno.cn.R;

class ExpressLogViewHolder extends RecyclerView.ViewHolder {
    final ExpressLogAdapter adapter;
    ImageView icon;
    TextView timeText;
    TextView descText;

    public ExpressLogViewHolder(ExpressLogAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = (ImageView) itemView.findViewById(R.id.icon_express_log_dot);
        timeText = (TextView) itemView.findViewById(R.id.express_log_time);
        descText = (TextView) itemView.findViewById(R.id.express_log_desc);
    }
}
