/*
 * Per-row holder for a topic row's image and title views, which TopicAdapter keeps as the row's
 * tag.
 */
package com.drareno.cn.biz.zone.view;

import android.widget.ImageView;
import android.widget.TextView;

class TopicViewHolder {

    final TopicAdapter adapter;
    ImageView image;
    TextView title;

    TopicViewHolder(TopicAdapter adapter) {
        this.adapter = adapter;
    }

}
