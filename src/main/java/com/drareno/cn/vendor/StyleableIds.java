/*
 * Two attribute sets, RoundImageView and TagGroup, with the indexes of their attributes, each
 * equal to its same-named R.styleable entry. The int[] fields are what obtainStyledAttributes
 * takes. Each int field is a position in the TypedArray returned for its own set.
 */
package com.drareno.cn.vendor;

import com.drareno.cn.R;

/**
 * The styleable resources that the vendor classes use, from the app's R.
 */
public final class StyleableIds {
    public static final int RoundImageView_borderRadius = R.styleable.RoundImageView_borderRadius;
    public static final int RoundImageView_roundBorderWidth = R.styleable.RoundImageView_roundBorderWidth;
    public static final int RoundImageView_type = R.styleable.RoundImageView_type;
    public static final int TagGroup_atg_backgroundColor = R.styleable.TagGroup_atg_backgroundColor;
    public static final int TagGroup_atg_borderColor = R.styleable.TagGroup_atg_borderColor;
    public static final int TagGroup_atg_borderStrokeWidth = R.styleable.TagGroup_atg_borderStrokeWidth;
    public static final int TagGroup_atg_horizontalPadding = R.styleable.TagGroup_atg_horizontalPadding;
    public static final int TagGroup_atg_horizontalSpacing = R.styleable.TagGroup_atg_horizontalSpacing;
    public static final int TagGroup_atg_textSize = R.styleable.TagGroup_atg_textSize;
    public static final int TagGroup_atg_verticalPadding = R.styleable.TagGroup_atg_verticalPadding;
    public static final int TagGroup_atg_verticalSpacing = R.styleable.TagGroup_atg_verticalSpacing;
    /**
     * An index fits only the array named by its prefix; RoundImageView_type read from a TagGroup
     * TypedArray gives an unrelated attribute.
     */
    public static final int[] RoundImageView = R.styleable.RoundImageView;
    public static final int[] TagGroup = R.styleable.TagGroup;
}
