/*
 * Holds one settings row: the title TextView, looked up once when the holder is created, and the
 * adapter that created it.
 */
package com.drareno.cn.biz.settings.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drareno.cn.R;

public class SettingsViewHolder extends RecyclerView.ViewHolder {

    final SettingsAdapter adapter;
    TextView titleView;

    public SettingsViewHolder(SettingsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView)itemView.findViewById(R.id.title_text);
    }
}
