/*
 * Opens the product list for a tapped sub-category, identified by the selected category's id
 * joined to the sub-category's id.
 */
package com.drareno.cn.biz.category.view;

import android.view.View;
import android.widget.AdapterView;

import com.drareno.cn.biz.category.model.StringPair;

class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    SubCategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int subId = fragment.subCategories.get(position).getId();
        StringPair pair = new StringPair();
        // For example, category 12 and sub-category 3 give "12-3".
        pair.first = fragment.categoryId + "-" + subId;
        pair.second = fragment.subCategories.get(position).getName();
        fragment.activity.showFragment(ProductListFragment.class, pair);

    }
}
