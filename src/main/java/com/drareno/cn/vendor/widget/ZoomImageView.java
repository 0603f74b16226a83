/*
 * Shows an image fitted to the view that can then be dragged with one finger and pinch-zoomed
 * between 1x and 4x the fitted scale. onTouchEvent records gesture deltas, the pinch scale and the
 * midpoint, sets mode, and invalidates. onDraw then rebuilds the matrix in drawFit, drawScaled or
 * drawDragged. Each draw leaves translateX, translateY, scaledWidth and scaledHeight describing
 * the image's current position and size, and the touch handling clamps against them. viewWidth and
 * viewHeight come from onLayout.
 */
package com.drareno.cn.vendor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    /**
     * -1 marks that there is no previous single-finger point; the next move then seeds it, so that
     * move's delta is zero.
     */
    private float lastX = -1;
    private float lastY = -1;
    private float deltaX;
    private float deltaY;
    private int viewWidth;
    private int viewHeight;
    private float scaledWidth;
    private float scaledHeight;
    private float translateX;
    private float translateY;
    private double lastDistance;
    private float scaleChange;
    private float midX;
    private float midY;
    /**
     * 1 means fit, 2 zoom in, 3 zoom out and 4 drag. It starts at 1, and onTouchEvent only ever
     * sets 2, 3 or 4, so drawFit runs only until the first gesture.
     */
    private int mode = 1;
    /**
     * baseScale is the fitted scale from drawFit and serves as the zoom floor; scale is the
     * current zoom, capped at 4 * baseScale.
     */
    private float baseScale;
    private float scale;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    float x = event.getX();
                    float y = event.getY();
                    if (lastX == -1 && lastY == -1) {
                        lastX = x;
                        lastY = y;
                    }
                    mode = 4;
                    deltaX = x - lastX;
                    deltaY = y - lastY;

                    // A drag that would move the image's left edge to the right of the view's left
                    // edge, or its right edge inside the view, is cancelled on that axis. The same
                    // rule applies to top and bottom.
                    if (translateX + deltaX > 0) {
                        deltaX = 0;
                    } else if (viewWidth - (translateX + deltaX) > scaledWidth) {
                        deltaX = 0;
                    }

                    if (translateY + deltaY > 0) {
                        deltaY = 0;
                    } else if (viewHeight - (translateY + deltaY) > scaledHeight) {
                        deltaY = 0;
                    }

                    invalidate();
                    lastX = x;
                    lastY = y;
                } else if (event.getPointerCount() == 2) {
                    updateMidPoint(event);
                    double distance = spacing(event);
                    // Spreading the fingers means zoom in (mode 2) and pinching means zoom out
                    // (mode 3). The scale changes only while it is below the cap or above the
                    // floor, respectively.
                    if (distance > lastDistance) {
                        mode = 2;
                    } else {
                        mode = 3;
                    }

                    if (mode == 2 && scale < baseScale * 4 || mode == 3 && scale > baseScale) {
                        // Scale follows the ratio of finger spacings: going from 100px to 120px
                        // apart multiplies scale by 1.2, and the result is then clamped to between
                        // baseScale and 4 * baseScale.
                        scaleChange = (float) (distance / lastDistance);
                        scale = scale * scaleChange;
                        if (scale > 4 * baseScale) {
                            scale = 4 * baseScale;
                        } else if (scale < baseScale) {
                            scale = baseScale;
                        }
                        invalidate();
                        // lastDistance advances only when the scale changed, so finger movement at
                        // a limit keeps being compared with the last spacing that was applied.
                        lastDistance = distance;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                lastX = -1;
                lastY = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    // The spacing when the second finger touches down is the base for the first
                    // pinch ratio.
                    lastDistance = spacing(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer count still includes the finger that is lifting, so 2 means one
                // finger remains. Clearing the anchor keeps that remaining finger from jumping the
                // image.
                if (event.getPointerCount() == 2) {
                    lastX = -1;
                    lastY = -1;
                }
                break;
        }
        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        bitmap = drawableToBitmap(getDrawable());
        switch (mode) {
            case 1:
                drawFit(canvas);
            default:
                canvas.drawBitmap(bitmap, matrix, null);
                break;
            case 2:
            case 3:
                drawScaled(canvas);
                break;
            case 4:
                drawDragged(canvas);
                break;
        }
    }

    private void drawScaled(Canvas canvas) {
        matrix.reset();
        matrix.postScale(scale, scale);
        float translateXPos;
        float translateYPos;
        float scaledW = bitmap.getWidth() * scale;
        float scaledH = bitmap.getHeight() * scale;
        // The choice between centring and anchoring uses scaledWidth from the previous draw, while
        // the new scaledW is what gets centred or clamped.
        if (scaledWidth < viewWidth) {
            translateXPos = (viewWidth - scaledW) / 2;
        } else {
            // Keeps the image point under the pinch midpoint in place. With translateX 0, midX 100
            // and scaleChange 2, the result is -100, and the screen point at 100, doubled to 200,
            // lands back at 100.
            translateXPos = translateX * scaleChange + midX * (1 - scaleChange);
            if (translateXPos > 0) {
                translateXPos = 0;
            } else if (viewWidth - translateXPos > scaledW) {
                translateXPos = viewWidth - scaledW;
            }
        }

        if (scaledHeight < viewHeight) {
            translateYPos = (viewHeight - scaledH) / 2;
        } else {
            translateYPos = translateY * scaleChange + midY * (1 - scaleChange);
            if (translateYPos > 0) {
                translateYPos = 0;
            } else if (viewHeight - translateYPos > scaledH) {
                translateYPos = viewHeight - scaledH;
            }
        }

        matrix.postTranslate(translateXPos, translateYPos);
        this.translateX = translateXPos;
        this.translateY = translateYPos;
        scaledWidth = scaledW;
        scaledHeight = scaledH;
        canvas.drawBitmap(bitmap, matrix, null);
    }

    private void drawDragged(Canvas canvas) {
        matrix.reset();
        // The deltas are the values from the last move, already zeroed on any axis that would have
        // opened a gap.
        float translateXPos = translateX + deltaX;
        float translateYPos = translateY + deltaY;
        matrix.postScale(scale, scale);
        matrix.postTranslate(translateXPos, translateYPos);
        this.translateX = translateXPos;
        this.translateY = translateYPos;
        canvas.drawBitmap(bitmap, matrix, null);
    }

    private void drawFit(Canvas canvas) {
        if (bitmap != null) {
            matrix.reset();
            int bitmapW = bitmap.getWidth();
            int bitmapH = bitmap.getHeight();

            // Only an image larger than the view in some dimension is scaled down, and the axis
            // with the larger overflow decides the scale. For a 2000x1000 bitmap in a 1000x1000
            // view, 1000 > 0, so scale is 0.5 and tY = (1000 - 500) / 2 = 250.
            if (bitmapW > viewWidth || bitmapH > viewHeight) {
                float scale;
                if (bitmapW - viewWidth > bitmapH - viewHeight) {
                    scale = viewWidth / (bitmapW * 1.0f);
                    matrix.postScale(scale, scale);

                    float tY = (viewHeight - bitmapH * scale) / 2;
                    float tX = 0;

                    matrix.postTranslate(tX, tY);
                    this.translateY = tY;
                } else {
                    scale = viewHeight / (bitmapH * 1.0f);
                    matrix.postScale(scale, scale);

                    float tY = 0;
                    float tX = (viewWidth - bitmapW * scale) / 2;

                    matrix.postTranslate(tX, tY);
                    this.translateX = tX;
                }
                this.baseScale = scale;
                this.scale = scale;
                scaledWidth = bitmapW * scale;
                scaledHeight = bitmapH * scale;

            } else {
                // A smaller image keeps its size and is centred, with baseScale 1, so zooming runs
                // from 1x to 4x.
                float tX = (viewWidth - bitmap.getWidth()) / 2.0f;
                float tY = (viewHeight - bitmap.getHeight()) / 2.0f;
                matrix.postTranslate(tX, tY);
                this.translateX = tX;
                this.translateY = tY;
                this.baseScale = 1;
                this.scale = 1;
                scaledWidth = bitmapW;
                scaledHeight = bitmapH;
            }
            canvas.drawBitmap(bitmap, matrix, null);
        }


    }

    private double spacing(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    private void updateMidPoint(MotionEvent event) {
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);

        this.midX = (x1 + x2) / 2;
        this.midY = (y1 + y2) / 2;

    }
}
