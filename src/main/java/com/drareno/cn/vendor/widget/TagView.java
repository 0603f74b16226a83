/*
 * Draws a pill-shaped tag behind its text, using the colours, stroke width, padding and text size
 * taken from its TagGroup at construction. onSizeChanged computes the cap squares, fill rectangles
 * and border path from the new size, and onDraw paints them before the text.
 */
package com.drareno.cn.vendor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

class TagView extends TextView {
    final TagGroup group;

    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF leftCapRect = new RectF();
    private RectF rightCapRect = new RectF();
    private RectF horizontalRect = new RectF();
    private RectF verticalRect = new RectF();

    private Path borderPath = new Path();

    public TagView(TagGroup tagGroup, Context context, CharSequence text) {
        super(context);
        this.group = tagGroup;
        setPadding(tagGroup.horizontalPadding,tagGroup.verticalPadding,tagGroup.horizontalPadding,tagGroup.verticalPadding);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setText(text);
        // textSize is already in pixels, as getDimension returns it, so it is applied with
        // COMPLEX_UNIT_PX.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, tagGroup.textSize);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(tagGroup.borderStrokeWidth);
        this.setClickable(true);

        borderPaint.setColor(tagGroup.borderColor);
        fillPaint.setColor(tagGroup.backgroundColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw caps
        canvas.drawArc(leftCapRect, -180, 90, true, fillPaint);
        // Each pie slice fills one quarter: the left cap's top-left and bottom-left, then the
        // right cap's top-right and bottom-right.
        canvas.drawArc(leftCapRect, -270, 90, true, fillPaint);
        canvas.drawArc(rightCapRect, -90, 90, true, fillPaint);
        canvas.drawArc(rightCapRect, 0, 90, true, fillPaint);



        // draw fill background
        canvas.drawRect(horizontalRect, fillPaint);
        canvas.drawRect(verticalRect, fillPaint);


        // draw border
        canvas.drawPath(borderPath, borderPaint);



        // The superclass draws the text last, so it sits on top of the fill and the border.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);



        // The shape is inset by the stroke width on every side so the stroke stays inside the
        // view; r works out to w minus the stroke, and b to h minus the stroke.
        final int l = (int) group.borderStrokeWidth;
        final int t = (int) group.borderStrokeWidth;
        final int r = (int) (l+w - group.borderStrokeWidth * 2f);
        final int b = (int) (t+h - group.borderStrokeWidth * 2f);

        // Each cap is a square as tall as the inset shape. For w = 100, h = 40 and a 1px stroke: l
        // = t = 1, r = 99, b = 39, capSide is 38 and radius 19. verticalRect then spans x 20 to
        // 80, and horizontalRect has zero height.
        final int capSide = b - t;
        leftCapRect.set(l, t, l + capSide, t + capSide);

        rightCapRect.set(r - capSide, t, r, t + capSide);

        // border path
        borderPath.reset();
        borderPath.addArc(leftCapRect, -180, 90);
        borderPath.addArc(leftCapRect, -270, 90);
        borderPath.addArc(rightCapRect, -90, 90);
        borderPath.addArc(rightCapRect, 0, 90);
        // radius is truncated, so an odd capSide such as 37 gives 18 and leaves a 1px band for
        // horizontalRect and the side lines.
        int radius = (int) (capSide / 2f);
        borderPath.moveTo(l + radius, t);
        borderPath.lineTo(r - radius, t);

        borderPath.moveTo(l + radius, b);
        borderPath.lineTo(r - radius, b);
        borderPath.moveTo(l, t + radius);
        borderPath.lineTo(l, b - radius);
        borderPath.moveTo(r, t + radius);
        borderPath.lineTo(r, b - radius);

        // fill path
        horizontalRect.set(l, t + radius, r, b - radius);

        verticalRect.set(l + radius, t, r - radius, b);
    }
}
