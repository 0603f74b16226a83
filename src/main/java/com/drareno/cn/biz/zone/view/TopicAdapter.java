/*
 * A list adapter that draws each Topic as a banner image with its title, where the image height
 * comes from a width given by the caller. Rows reuse their views through a TopicViewHolder stored
 * as the row's tag. Images load through Glide, with one drawable used as both the placeholder and
 * the error image.
 */
package com.drareno.cn.biz.zone.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drareno.cn.R;
import com.drareno.cn.biz.zone.model.Topic;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
    private Context context;
    private List<Topic> topics;
    /**
     * Width in pixels from which each image height is derived; TopicListFragment passes
     * ZoneActivity's screen width.
     */
    private int width;

    public TopicAdapter(Context context, List<Topic> topics, int width) {
        this.context = context;
        this.topics = topics;
        this.width = width;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        // The adapter does not expose items; TopicListFragment's click listener reads the topic
        // list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so only newly inflated rows look
        // up their views.
        if (convertView != null) {
            holder = (TopicViewHolder) convertView.getTag();
        } else {
            holder = new TopicViewHolder(this);
            convertView = View.inflate(context, R.layout.item_topic_fragment, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }
        // Height is width / 2.5, truncated to int: a width of 1080 px gives 432 px. The params are
        // set on every bind, so recycled rows get them too.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (width / 2.5));
        holder.image.setLayoutParams(params);
        Glide.with(holder.image.getContext())
                .load(topics.get(position).getImageUrl())
                .placeholder(R.drawable.rectangle)
                .error(R.drawable.rectangle)
                .into(holder.image);
        holder.title.setText(topics.get(position).getTitle());
        return convertView;
    }


}
