/*
 * A ScrollView that passes each scroll-position change to one optional ScrollListener, registered
 * with setScrollViewListener; passing null stops the forwarding.
 */
package com.drareno.cn.vendor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.drareno.cn.biz.productdetail.view.ScrollListener;

public class CanListenScrollView extends ScrollView {
    private ScrollListener scrollListener = null;

    public CanListenScrollView(Context context) {
        super(context);
    }

    public CanListenScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy){
        super.onScrollChanged(x, y, oldx, oldy);
        // The superclass runs first, then the listener gets this view plus the new and previous
        // scroll offsets.
        if(scrollListener != null) scrollListener.onScrollChanged(this, x, y, oldx, oldy);
    }
}
