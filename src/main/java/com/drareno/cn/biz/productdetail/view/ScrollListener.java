/*
 * Callback contract receiving a CanListenScrollView's new and previous scroll offsets.
 */
package com.drareno.cn.biz.productdetail.view;

import com.drareno.cn.vendor.widget.CanListenScrollView;

public interface ScrollListener {

    public void onScrollChanged(CanListenScrollView scrollView, int x, int y, int oldX, int oldY);

}
