/*
 * Draws a solid divider after each visible RecyclerView child: below it for vertical lists, or to
 * its right for horizontal ones. getItemOffsets reserves dividerSize pixels of gap after every
 * item, and onDraw paints a rectangle of the same size into that gap, so both read the same
 * orientation and size. Color is fixed in the constructor, and setDividerSize is the only public
 * way to change the size afterwards.
 */
package com.drareno.cn.vendor.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private int orientation = LinearLayoutManager.VERTICAL;  //默认分割线为垂直分割线
    private int dividerSize = 1;  //默认分隔线的尺寸为1
    private int color = Color.TRANSPARENT;
    private Paint paint;

    public DividerDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        //初始化
        this.orientation = orientation;
        // Only LinearLayoutManager.VERTICAL or HORIZONTAL is accepted; any other value throws
        // here, before the size or paint are set up.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的方向参数");
        }
        //初始化分割线尺寸
        this.dividerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dividerSize, context.getResources().getDisplayMetrics());
        // The 1 dp default has just been converted to pixels; a nonzero argument now replaces it
        // as given, without dp conversion, while 0 keeps the converted default.
        setDividerSize(dividerSize);
        //初始化颜色
        setColor(dividerColor);
        //初始化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //如果有传颜色值，就以传过来为主
        if (color != Color.TRANSPARENT) {
            // setColor ignores Color.TRANSPARENT, so color is still transparent only when that
            // value was passed, and that case paints gray; passing Color.TRANSPARENT therefore
            // yields a gray divider.
            paint.setColor(color);
        } else {
            paint.setColor(Color.GRAY);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent); //绘制垂直分割线
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        //计算分割线的参数
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            //得到当前Item view
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The divider starts just past the child's bottom margin, inside the gap that
            // getItemOffsets added; for example, bottom 200, margin 0 and size 2 fill y 200 to
            // 202. Only attached children are drawn.
            int top = view.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            //调用系统API绘制分割线
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int left = view.getRight() + params.rightMargin;
            int right = left + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, including the last, gets this extra space: below it in vertical mode, to
            // its right in horizontal mode.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    public void setDividerSize(int dividerSize) {
        if (dividerSize != 0) {
            this.dividerSize = dividerSize;
        }
    }

    private void setColor(int color) {
        if (color != Color.TRANSPARENT) {
            this.color = color;
        }
    }

}
