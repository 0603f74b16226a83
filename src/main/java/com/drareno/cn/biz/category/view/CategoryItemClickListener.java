/*
 * Handles taps on the top-level category list. Each tap points the sub-category list and the
 * selection at the tapped category. A tap on the row that was already selected also opens that
 * category's product list. All state is shared through CategoryFragment's fields.
 */
package com.drareno.cn.biz.category.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.drareno.cn.biz.category.model.StringPair;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against an empty list before indexing by position.
        if(fragment.categories.size()>0) {
            fragment.subCategories = fragment.categories.get(position).getSub();
            fragment.categoryId = fragment.categories.get(position).getId();
            // A fresh adapter and click listener replace the old ones, so later sub-category taps
            // read the new subCategories and categoryId.
            fragment.subCategoryAdapter = new SubCategoryAdapter(fragment.activity, fragment.subCategories);
            fragment.subCategoryList.setOnItemClickListener(new SubCategoryItemClickListener(fragment));
            fragment.subCategoryList.setAdapter(fragment.subCategoryAdapter);
            fragment.categoryAdapter.setSelectedPosition(position);
            // notifyDataSetChanged only schedules a rebind, so the background read below still
            // shows the row's state from before this tap.
            fragment.categoryAdapter.notifyDataSetChanged();
            // A tap on the already selected (white) row opens its product list
            if (((ColorDrawable) view.getBackground()).getColor() == Color.WHITE) {
                int categoryId = fragment.categories.get(position).getId();
                StringPair pair = new StringPair();
                // The id is turned into a decimal string; for example, id 7 gives "7" with no
                // sub-category suffix.
                pair.first = ""+categoryId;
                pair.second = fragment.categories.get(position).getName();
                fragment.activity.showFragment(ProductListFragment.class, pair);
            }
        }
    }
}
