/*
 * Shows two linked lists: top-level categories, and the sub-categories of whichever category is
 * selected. It starts with the first category selected. Tap handling lives in
 * CategoryItemClickListener and SubCategoryItemClickListener, which read and replace this
 * fragment's package-private fields. The fields are categories, subCategories, categoryId and both
 * adapters.
 */
package com.drareno.cn.biz.category.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.biz.category.model.Category;
import com.drareno.cn.biz.category.model.SubCategory;
import com.drareno.cn.vendor.base.ContentFragment;

import java.util.List;

public class CategoryFragment extends ContentFragment {
    CategoryActivity activity;
    private RelationListView categoryList;
    RelationListView subCategoryList;
    List<Category> categories;
    List<SubCategory> subCategories;
    CategoryAdapter categoryAdapter;
    SubCategoryAdapter subCategoryAdapter;
    /**
     * The id of the selected top-level category. SubCategoryItemClickListener prefixes it to
     * sub-category ids.
     */
    int categoryId;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // data is the list handed over by CategoryActivity.showCategories. It must be non-empty,
        // because initSubCategoryList reads element 0 and an empty list would throw
        // IndexOutOfBoundsException.
        categories = (List<Category>) data;
        View view = View.inflate(container.getContext(), R.layout.fragment_category, null);
        // Must be set before onPageShown, which writes activity.titleView.
        activity = (CategoryActivity) getActivity();
        onPageShown(); // the title on the first show too

        categoryList = (RelationListView) view.findViewById(R.id.categoryList);
        subCategoryList = (RelationListView) view.findViewById(R.id.subCategoryList);

        // The category adapter must exist before initSubCategoryList, which marks its first row as
        // selected.
        initCategoryList();
        return view;
    }
    private void initCategoryList() {
        categoryAdapter = new CategoryAdapter(activity,categories);
        categoryList.setAdapter(categoryAdapter);


        categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
        initSubCategoryList();
    }
    private void initSubCategoryList() {
        categoryAdapter.setSelectedPosition(0);
        categoryAdapter.notifyDataSetChanged();

        // The sub-list, categoryId and adapter all start from the first category, matching
        // selected position 0.
        subCategories = categories.get(0).getSub();
        categoryId = categories.get(0).getId();
        subCategoryAdapter = new SubCategoryAdapter(activity,categories.get(0).getSub());
        subCategoryList.setOnItemClickListener(new SubCategoryItemClickListener(this));
        subCategoryList.setAdapter(subCategoryAdapter);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // While this page shows, search is visible, and share and cancelOrder stay hidden.
        menu.findItem(R.id.action_search).setVisible(true);
        menu.findItem(R.id.action_share).setVisible(false);
        menu.findItem(R.id.action_cancelOrder).setVisible(false);
    }
    @Override
    public void onPageShown() {
        // Sets the title again whenever the page shows again, because ProductListFragment writes
        // to the same titleView.
        activity.titleView.setText(getString(R.string.fragment_category_title));
        super.onPageShown();
    }



}
