/*
 * Each click first resets the tab colors on the ProductDetailFragment, then colors two dividers:
 * dividerMiddle and divider for tab 0, dividerTop and dividerBottom for any other index.
 */
package com.drareno.cn.biz.productdetail.view;

import android.view.View;

import com.drareno.cn.R;

/**
 * One of the two detail tabs, in the inline row or the floating copy: tab 0 shows the description
 * (ProductDescFragment), tab 1 the specifications (ProductSpecsFragment) in tab_holder, and the
 * chosen tab's dividers turn blue.
 */
class TabClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    final int index;

    TabClickListener(ProductDetailFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.resetTabColors();
        if (index == 0) {
            fragment.dividerMiddle.setBackgroundResource(R.color.slash_blue);
            fragment.divider.setBackgroundResource(R.color.slash_blue);
        } else {
            fragment.dividerTop.setBackgroundResource(R.color.slash_blue);
            fragment.dividerBottom.setBackgroundResource(R.color.slash_blue);
        }
        // replace drops the previous tab fragment and builds a new one on each click, with no back
        // stack entry, so back never returns to the former tab.
        fragment.getFragmentManager().beginTransaction()
                .replace(R.id.tab_holder, index == 0 ? new ProductDescFragment() : new ProductSpecsFragment())
                .commit();
    }
}
