/*
 * A ListView that, without an exact width, sizes its width to its widest attached child. It can
 * also feed each touch event to a partner list before handling the event itself.
 */
package com.drareno.cn.biz.category.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class RelationListView extends ListView {

    /**
     * When set, the partner list receives a copy of every touch event this list gets.
     */
    private RelationListView touchDelegate;

    public RelationListView(Context context) {
        super(context);
    }

    public RelationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact width, wrap to the widest child (zero when unspecified)
        if (widthMode != MeasureSpec.EXACTLY) {
            int realWidth = 0;
            // Only children that are currently attached are measured. For example, AT_MOST 400
            // with rows 120 and 180 wide gives 180, and a list with no rows yet gives 0.
            // UNSPECIFIED also gives 0.
            if (widthMode == MeasureSpec.AT_MOST) {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View listItem = getChildAt(i);
                    measureChild(listItem, widthMeasureSpec, heightMeasureSpec);
                    realWidth = Math.max(realWidth, listItem.getMeasuredWidth());
                }
            }
            widthSize = realWidth;
        }
        // The height from ListView's own measurement is kept; only the width is replaced.
        setMeasuredDimension(widthSize, measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchDelegate != null) {
            touchDelegate.handleTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Calls ListView.onTouchEvent directly, skipping this class's override, so two lists that
     * delegate to each other do not loop forever.
     */
    public void handleTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
    }
}
