/*
 * Lays out tag views left to right and wraps them into rows, like words in text. setTags replaces
 * the children with one TagView per string. Each TagView reads the package-visible style fields
 * that the constructor sets, at the moment the TagView is built. onMeasure and onLayout walk the
 * children with the same wrapping rule, the first to size the group and the second to place the
 * children, so a change to one needs the same change in the other. Clicks on a tag go to the
 * listener held in tagClickListener.
 */
package com.drareno.cn.vendor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.drareno.cn.vendor.AttrIds;
import com.drareno.cn.vendor.StyleIds;
import com.drareno.cn.vendor.StyleableIds;
import com.drareno.cn.vendor.utils.Logger;

public class TagGroup extends LinearLayout {
    private final int defaultBorderColor = Color.rgb(0xbd, 0xbd, 0xbd);
    private final int defaultBackgroundColor = 0xf8f4f4;

    /**
     * Field initialisers run after the LinearLayout constructor returns, so getResources() already
     * works here; the values are pixels for the current display.
     */
    private final float defaultTextSize = spToPx(13);
    private final float defaultBorderStrokeWidth = dpToPx(1);
    private final float defaultHorizontalSpacing = dpToPx(4);
    private final float defaultVerticalSpacing = dpToPx(4);
    private final float defaultHorizontalPadding = dpToPx(8);
    private final float defaultVerticalPadding = dpToPx(4);

    int borderColor;
    int backgroundColor;
    float borderStrokeWidth;
    float textSize;
    int horizontalPadding;
    int verticalPadding;
    private int horizontalSpacing;
    private int verticalSpacing;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.tagGroupStyle);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes not set in XML fall back to the theme's tagGroupStyle or, failing that, the
        // TagGroup style; anything still unset takes the defaults above.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TagGroup, defStyleAttr, StyleIds.TagGroup);
        try {
            borderColor = a.getColor(StyleableIds.TagGroup_atg_borderColor, defaultBorderColor);
            backgroundColor = a.getColor(StyleableIds.TagGroup_atg_backgroundColor, defaultBackgroundColor);
            borderStrokeWidth = a.getDimension(StyleableIds.TagGroup_atg_borderStrokeWidth, defaultBorderStrokeWidth);
            textSize = a.getDimension(StyleableIds.TagGroup_atg_textSize, defaultTextSize);
            // Dimensions are truncated to whole pixels; TagView passes the paddings straight to
            // setPadding.
            horizontalPadding = (int) a.getDimension(StyleableIds.TagGroup_atg_horizontalPadding, defaultHorizontalPadding);
            verticalPadding = (int) a.getDimension(StyleableIds.TagGroup_atg_verticalPadding, defaultVerticalPadding);
            horizontalSpacing = (int) a.getDimension(StyleableIds.TagGroup_atg_horizontalSpacing, defaultHorizontalSpacing);
            verticalSpacing = (int) a.getDimension(StyleableIds.TagGroup_atg_verticalSpacing, defaultVerticalSpacing);

            setGravity(Gravity.CENTER_VERTICAL);
        } finally {
            a.recycle();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Every child is measured first so that the row walk below can read measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int rowCount = 0;
        int maxHeight = 0;

        int left = 0;
        int top = 0;

        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);

            int currentChildWidth = child.getMeasuredWidth();
            int currentChildHeight = child.getMeasuredHeight();

            // GONE children take up no row space, in this pass and in onLayout.
            if (child.getVisibility() == GONE) {
                continue;
            }

            // Rows wrap inside the horizontal padding, as in onLayout. A wrapping child opens the
            // new row, so left restarts at its width plus one spacing.
            if ((left + currentChildWidth) > width - getPaddingLeft() - getPaddingRight()) {
                // Example with 100px of content width, 4px spacing and three 40px children: left
                // becomes 44, then 88. Since 88 + 40 > 100, the third child opens row two with
                // left = 44 and rowCount 1.
                top += maxHeight + verticalSpacing;
                maxHeight = currentChildHeight;
                left = currentChildWidth + horizontalSpacing;
                rowCount++;
            } else {
                left += currentChildWidth + horizontalSpacing;
                maxHeight = Math.max(maxHeight, currentChildHeight);
            }

        }

        // maxHeight still holds the height of the last row, which the loop never added to top.
        int hNeeded = top + maxHeight + getPaddingTop() + getPaddingBottom();
        int wNeeded;
        // A single row is as wide as its children plus one trailing spacing plus the horizontal
        // padding; once any child wraps, the group takes the full offered width.
        if (rowCount == 0) {
            wNeeded = left + getPaddingLeft() + getPaddingRight();
        } else {
            wNeeded = width;
        }

        // An EXACTLY spec wins; otherwise the computed size is used, even above an AT_MOST limit.
        width = (widthMode == MeasureSpec.EXACTLY) ? width : wNeeded;
        height = (heightMode == MeasureSpec.EXACTLY) ? height : hNeeded;

        setMeasuredDimension(width, height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Logger.logDebug("tagGroup onLayout");

        // Positions are relative to this view, so only the width r - l matters. The wrap test
        // against right matches the test in onMeasure against the padded width.
        int parentWidth = r - l;
        int left = getPaddingLeft();
        int right = parentWidth - getPaddingRight();

        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();

        int maxHeight = 0;

        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);

            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();


            if (child.getVisibility() == GONE) {
                continue;
            }

            if (left + width > right) { // wrap
                left = getPaddingLeft();
                top += maxHeight + verticalSpacing;
                maxHeight = height;
            } else {
                maxHeight = Math.max(maxHeight, height);
            }
            // Each child is placed at the top of its row; shorter children are not centred against
            // taller ones.
            child.layout(left, top, left + width, top + height);
            left += width + horizontalSpacing;
        }
    }


    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Existing tags are removed first, so repeated calls replace the tags rather than append to
     * them.
     */
    public void setTags(String... tags) {
        this.removeAllViews();

        for (String tagText : tags) {
            TagView tagView = new TagView(this, getContext(), tagText);

            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after setTags still
                    // receives clicks.
                    tagClickListener.onTagClick(v);
                }
            });

            this.addView(tagView);
        }

    }

    OnTagClickListener tagClickListener;

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }
}
