/*
 * Holds the three child views of one gridview_item_sub row; SubCategoryAdapter stores it in the
 * row's tag so recycled rows skip findViewById.
 */
package com.drareno.cn.biz.category.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SubCategoryViewHolder {
    ImageView imageView;
    TextView nameView;
    LinearLayout container;
    final SubCategoryAdapter adapter;

    SubCategoryViewHolder(SubCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
