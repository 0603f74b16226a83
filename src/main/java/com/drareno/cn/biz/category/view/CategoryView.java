/*
 * Callbacks through which CategoryLoader hands categories and loading state to CategoryActivity.
 */
package com.drareno.cn.biz.category.view;

import com.drareno.cn.biz.category.model.Category;

import java.util.List;

public interface CategoryView {
    void showCategories(List<Category> categories);
    void showLoading(boolean loading);
}
