/*
 * Fills the sub-category list with one icon and name per entry, reusing rows through
 * SubCategoryViewHolder. Unlike CategoryAdapter, it draws no selected state.
 */
package com.drareno.cn.biz.category.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.category.model.SubCategory;
import com.drareno.cn.manager.ImageLoader;

import java.util.List;

public class SubCategoryAdapter extends BaseAdapter {
    private CategoryActivity activity;
    private List<SubCategory> subCategories;

    public SubCategoryAdapter(CategoryActivity activity, List<SubCategory> subCategories) {
        this.activity = activity;
        this.subCategories = subCategories;
    }

    @Override
    public int getCount() {
        // Equal to size() for any list. The list must not be null, because a null list throws
        // NullPointerException here.
        return subCategories.size() > 0 ? subCategories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId give placeholders; SubCategoryItemClickListener reads
        // fragment.subCategories by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        SubCategoryViewHolder holder;
        if (contentView != null) {
            // A recycled row brings its holder from the tag, so only new rows are inflated and
            // looked up.
            holder = (SubCategoryViewHolder) contentView.getTag();
        } else {
            holder = new SubCategoryViewHolder(this);
            contentView = View.inflate(activity, R.layout.gridview_item_sub, null);

            holder.imageView = (ImageView) contentView.findViewById(R.id.subImageView);
            holder.nameView = (TextView) contentView.findViewById(R.id.subTitle);
            holder.container = (LinearLayout) contentView.findViewById(R.id.subContainer);
            contentView.setTag(holder);
        }
        // Name and icon are set on every bind, so a recycled row never shows the old entry's text.
        holder.nameView.setText(subCategories.get(position).getName());
        ImageLoader.getInstance().loadImage(subCategories.get(position).getIcon(), holder.imageView);
        return contentView;
    }
}
