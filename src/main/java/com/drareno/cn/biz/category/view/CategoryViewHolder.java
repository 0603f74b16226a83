/*
 * Holds the three child views of one gridview_item row; CategoryAdapter stores it in the row's tag
 * so recycled rows skip findViewById.
 */
package com.drareno.cn.biz.category.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CategoryViewHolder {
    ImageView imageView;
    TextView nameView;
    LinearLayout container;
    final CategoryAdapter adapter;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
