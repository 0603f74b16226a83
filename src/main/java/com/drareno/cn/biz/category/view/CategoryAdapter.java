/*
 * Fills the left-hand category list with one icon and name per category, reusing rows through
 * CategoryViewHolder. The row at selectedPosition is drawn with a white background, red text and a
 * red-tinted icon. CategoryItemClickListener depends on that white background to tell a second tap
 * from a first.
 */
package com.drareno.cn.biz.category.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.category.model.Category;
import com.drareno.cn.manager.ImageLoader;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first row is selected until setSelectedPosition is called. A change
     * shows only after notifyDataSetChanged.
     */
    private int selectedPosition;
    private CategoryActivity activity;
    private List<Category> categories;

    public CategoryAdapter(CategoryActivity activity, List<Category> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId give placeholders; callers look up the category by position
        // in their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        // A recycled row already carries its holder in the tag set below, so findViewById runs
        // only for new rows.
        if (contentView != null) {
            holder = (CategoryViewHolder) contentView.getTag();
        } else {
            holder = new CategoryViewHolder(this);
            contentView = View.inflate(activity, R.layout.gridview_item, null);
            holder.imageView = (ImageView) contentView.findViewById(R.id.imageView);
            holder.nameView = (TextView) contentView.findViewById(R.id.title);
            holder.container = (LinearLayout) contentView.findViewById(R.id.container);
            contentView.setTag(holder);
        }

        Category category = categories.get(position);
        holder.nameView.setText(category.getName());
        ImageLoader.getInstance().loadImage(category.getIcon(), holder.imageView);
        // The tint is cleared first because a recycled row may still carry the red filter from
        // when it was selected, and the unselected branch does not reset it.
        holder.imageView.clearColorFilter();
        if(selectedPosition==position) {
            // CategoryItemClickListener reads this white ColorDrawable to detect a tap on the row
            // that is already selected.
            holder.container.setBackgroundColor(Color.WHITE);
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.main_red));
            holder.imageView.setColorFilter(activity.getResources().getColor(R.color.main_red));
        } else {
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.background));
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.primary_text));
        }
        return contentView;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged to repaint.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
