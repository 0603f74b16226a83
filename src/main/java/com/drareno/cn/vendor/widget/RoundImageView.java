/*
 * Draws its image clipped either to a circle with a white ring or to a rounded rectangle, as
 * chosen by the type attribute. Each onDraw rebuilds a BitmapShader from the current drawable,
 * scales it in updateShader, and fills the shape with it. For the round type, onMeasure forces a
 * square and stores the diameter and radius that updateShader and onDraw read. For the rectangle
 * type, onSizeChanged builds the rect that onDraw fills. Type and corner radius survive a state
 * save and restore.
 */
package com.drareno.cn.vendor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.drareno.cn.vendor.StyleableIds;

public class RoundImageView extends ImageView {

    /**
     * Values of the type attribute; setType maps any other value to TYPE_ROUND.
     */
    private static final int TYPE_ROUND = 0;
    private static final int TYPE_RECT = 1;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    private BitmapShader shader;

    private int borderRadius;
    private int type;
    private RectF rect;
    private int diameter;
    private int circleRadius;
    private int borderWidth;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.RoundImageView);
        // The corner radius is stored in pixels and defaults to 10dp converted for the current
        // display density.
        borderRadius = ta.getDimensionPixelSize(StyleableIds.RoundImageView_borderRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics()));
        type = ta.getInt(StyleableIds.RoundImageView_type, TYPE_ROUND);
        borderWidth = ta.getDimensionPixelSize(StyleableIds.RoundImageView_roundBorderWidth, 3);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        updateShader();

        if (type == TYPE_RECT) {
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
        } else {
            // The white stroke and the shader-filled circle share a centre and radius, both 3dp
            // inside circleRadius. The fill is drawn second and covers the inner half of the
            // stroke, so only the outer half shows as a ring.
            Paint border = new Paint();
            border.setAntiAlias(true);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(dpToPx(borderWidth));
            border.setColor(Color.WHITE);
            canvas.drawCircle(circleRadius, circleRadius, circleRadius - dpToPx(3), border);
            canvas.drawCircle(circleRadius, circleRadius, circleRadius - dpToPx(3), paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // rect is built only here and only for the rectangle type, so the rectangle branch of
        // onDraw depends on a size change having happened while the type was TYPE_RECT.
        if (type == TYPE_RECT)
            rect = new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type != TYPE_ROUND) return;
        // The round view is forced square, using the smaller measured side less 4dp. At density 2,
        // a 200x150 measurement gives min(192, 142) = 142, so circleRadius is 71.
        diameter = Math.min(getMeasuredWidth() - dpToPx(4), getMeasuredHeight() - dpToPx(4));
        circleRadius = diameter / 2;
        setMeasuredDimension(diameter, diameter);
    }

    private static final String STATE_INSTANCE = "state_instance";
    private static final String STATE_TYPE = "state_type";
    private static final String STATE_BORDER_RADIUS = "state_border_radius";

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is nested under its own key so that onRestoreInstanceState can
        // unwrap it; only type and borderRadius are stored beside it.
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(STATE_TYPE, type);
        bundle.putInt(STATE_BORDER_RADIUS, borderRadius);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE));
            this.type = bundle.getInt(STATE_TYPE);
            this.borderRadius = bundle.getInt(STATE_BORDER_RADIUS);
        } else {
            super.onRestoreInstanceState(state);
        }


    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        // CLAMP repeats the edge pixels beyond the bitmap's bounds. The local matrix scales from
        // the top-left corner, so the image is never offset.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (type == TYPE_ROUND) {
            // Round type: the bitmap's shorter side is scaled to the diameter, so a 100x50 bitmap
            // in a 142px circle gets 142 / 50 = 2.84.
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = diameter * 1.0f / bSize;
        } else if (type == TYPE_RECT) {
            // Rectangle type: the larger of the two ratios makes the bitmap cover the whole view,
            // and any overflow is cut off at the right or bottom. A 100x50 bitmap in a 300x300
            // view gets max(3, 6) = 6.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        // Drawables that are not bitmaps are rasterised at their intrinsic size, or at the view's
        // size when they have none (a plain colour). Bitmap.createBitmap throws on a size of 0.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Takes dp, stores pixels, and redraws only when the pixel value actually changes.
     */
    public void setBorderRadius(int borderRadius) {
        int pxVal = dpToPx(borderRadius);
        if (this.borderRadius != pxVal) {
            this.borderRadius = pxVal;
            invalidate();
        }
    }

    /**
     * An unknown type falls back to TYPE_ROUND. requestLayout is needed because onMeasure and
     * onSizeChanged both depend on the type.
     */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            if (this.type != TYPE_RECT && this.type != TYPE_ROUND) {
                this.type = TYPE_ROUND;
            }
            requestLayout();
        }
    }

    /**
     * The cast truncates, so 3dp at density 1.5 gives 4px rather than 4.5.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
