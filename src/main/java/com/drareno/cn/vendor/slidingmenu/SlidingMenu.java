/*
 * Keeps the panel's state in two places: the menuShowing flag, which showMenu and showContent flip
 * at once, and the content frame's translationX, which slideTo animates and a drag sets directly.
 * The fade, the shadow and the tap tests all read that translation. Touches go first to
 * onInterceptTouchEvent, which takes over the gesture once startsDrag sees a sideways move.
 * onTouchEvent then moves the content with the finger and, on release, settles it at the nearer
 * end. While no drag is running, onLayout moves an open content to the current open offset, so
 * width-based values follow resizes and offset changes; attachToActivity may run only once.
 */
package com.drareno.cn.vendor.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * Side menu panel (the app's vendored copy of the SlidingMenu library, with the members the app
 * calls). attachToActivity moves the screen's content into this panel; the menu lies behind it, as
 * wide as the panel less the behind offset. showMenu/toggle slide the content aside to uncover the
 * menu, showContent slides it back. A drag that starts at the menu's edge of the content (the whole
 * content in full-screen touch mode) moves the content with the finger; while the menu shows, a tap
 * on the uncovered strip of content closes it. The menu fades in as it is uncovered and the content
 * casts a shadow of the given width onto it.
 */
public class SlidingMenu extends ViewGroup {

    /**
     * Values for attachToActivity's slideStyle; any other value makes it throw.
     */
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    /**
     * Values for setMode; they choose which edge behind is laid out against and the sign of the
     * open translation.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Values for setTouchModeAbove; they only govern where a drag may begin while the menu is
     * hidden, since an open menu accepts drags from anywhere on the visible content.
     */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /**
     * Length in milliseconds of each animated slide in slideTo.
     */
    private static final int SLIDE_DURATION = 250;

    /** Width of the edge strip from which a drag opens the menu in TOUCHMODE_MARGIN. */
    private static final int MARGIN_DP = 48;

    /**
     * Holds the inflated menu; it is kept INVISIBLE while the content covers it and made visible
     * before any slide or drag uncovers it.
     */
    private final FrameLayout behind;
    /**
     * Holds the activity's content; its translationX is the panel's position, 0 when closed and
     * openTranslation() when fully open.
     */
    private final FrameLayout above;
    /**
     * One drawable reused for every frame; dispatchDraw only changes its orientation and bounds.
     */
    private final GradientDrawable shadow;
    private final int touchSlop;
    /**
     * MARGIN_DP in pixels; at density 2.0 the edge strip is 96 px wide.
     */
    private final int marginWidth;

    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private boolean menuShowing;

    private float downX;
    private float downY;
    /**
     * The content's translation when the drag began, so the finger's travel is added to where the
     * content already was rather than to 0.
     */
    private float dragStart;
    /**
     * Set from beginDrag until release; while it is set, onLayout leaves the translation to the
     * finger.
     */
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        // behind is added first, so it is drawn under above.
        addView(behind);
        addView(above);
        behind.setVisibility(View.INVISIBLE);
        // The gradient runs from transparent to translucent black; dispatchDraw flips its
        // orientation in RIGHT mode so the dark end always touches the content's edge.
        shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x00000000, 0x40000000});
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (MARGIN_DP * getResources().getDisplayMetrics().density);
    }

    /** Inflates the menu layout into the panel behind the content. */
    public void setMenu(int layoutId) {
        behind.removeAllViews();
        // Inflating against behind without attaching lets the layout's own layout params apply;
        // removeAllViews first makes a second call replace the menu instead of stacking on it.
        behind.addView(LayoutInflater.from(getContext()).inflate(layoutId, behind, false));
    }

    /** LEFT: the menu is uncovered at the left edge; RIGHT: at the right edge. */
    public void setMode(int mode) {
        if (mode != LEFT && mode != RIGHT) {
            throw new IllegalStateException("SlidingMenu mode must be LEFT or RIGHT");
        }
        this.mode = mode;
        // Layout decides which edge behind sits against, so a mode change needs a new layout pass.
        requestLayout();
    }

    /** Where a drag on the content may start: TOUCHMODE_MARGIN, TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE. */
    public void setTouchModeAbove(int touchMode) {
        if (touchMode != TOUCHMODE_MARGIN && touchMode != TOUCHMODE_FULLSCREEN && touchMode != TOUCHMODE_NONE) {
            throw new IllegalStateException("TouchMode must be set to either TOUCHMODE_FULLSCREEN or TOUCHMODE_MARGIN or TOUCHMODE_NONE.");
        }
        touchModeAbove = touchMode;
    }

    /** Width in pixels of the shadow the content casts onto the menu. */
    public void setShadowWidth(int pixels) {
        shadowWidth = pixels;
        invalidate();
    }

    public void setShadowWidthRes(int dimenId) {
        setShadowWidth(getResources().getDimensionPixelSize(dimenId));
    }

    /** How much of the content stays in view while the menu shows (a dimension resource). */
    public void setBehindOffsetRes(int dimenId) {
        behindOffset = getResources().getDimensionPixelSize(dimenId);
        // Both behind's width and the open translation derive from behindOffset; the layout pass
        // measures behind again and moves an open content to the new offset.
        requestLayout();
    }

    /** How dark the menu starts when the content begins to uncover it: 0 not at all, 1 fully. */
    public void setFadeDegree(float degree) {
        if (degree < 0 || degree > 1) {
            throw new IllegalStateException("The BehindFadeDegree must be between 0.0f and 1.0f");
        }
        fadeDegree = degree;
        // Applies the new degree to the current position at once instead of at the next slide.
        updateFade();
    }

    /**
     * Puts the panel into the activity. SLIDING_CONTENT takes the activity's content view (what
     * setContentView set, below the action bar); SLIDING_WINDOW takes the whole window, action bar
     * included. actionbarOverlay only matters for SLIDING_WINDOW, where the window's own insets
     * keep the content clear of the status bar either way.
     */
    public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu appears to already be attached");
        }
        ViewGroup host;
        if (slideStyle == SLIDING_WINDOW) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        } else if (slideStyle == SLIDING_CONTENT) {
            host = (ViewGroup) activity.findViewById(android.R.id.content);
        } else {
            throw new IllegalArgumentException("slideStyle must be either SLIDING_WINDOW or SLIDING_CONTENT");
        }
        // Only the host's first child is moved: it goes into above at match_parent, and this panel
        // takes its place, filling the host.
        View content = host.getChildAt(0);
        host.removeView(content);
        above.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        host.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        // The flag flips before the animation starts, so isMenuShowing and the touch logic see the
        // new state during the slide; behind is made visible first so it shows as the content
        // moves off it.
        menuShowing = true;
        behind.setVisibility(View.VISIBLE);
        slideTo(openTranslation());
    }

    public void showContent() {
        // behind stays visible during the slide; the end action hides it only if the menu was not
        // reopened meanwhile.
        menuShowing = false;
        slideTo(0);
    }

    private void slideTo(final float translation) {
        // Cancelling first keeps two animations from fighting over translationX; the new slide
        // starts from wherever the content is now.
        above.animate().cancel();
        ViewPropertyAnimator animator = above.animate().translationX(translation).setDuration(SLIDE_DURATION);
        // Each frame refreshes the fade and redraws this panel so the shadow drawn in dispatchDraw
        // follows the content.
        animator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateFade();
                invalidate();
            }
        });
        animator.withEndAction(new Runnable() {
            @Override
            public void run() {
                updateFade();
                if (!menuShowing) {
                    behind.setVisibility(View.INVISIBLE);
                }
                invalidate();
            }
        });
    }

    /** The content's offset while the menu shows. */
    private float openTranslation() {
        // Example: a 1080 px panel with a 180 px behindOffset gives 900 px of menu, so LEFT opens
        // at +900 and RIGHT at -900; before the first layout getWidth() is 0 and so is the result.
        int menuWidth = Math.max(0, getWidth() - behindOffset);
        return mode == RIGHT ? -menuWidth : menuWidth;
    }

    /** 0 when the content covers the menu, 1 when the menu is fully uncovered. */
    private float openFraction() {
        float open = Math.abs(openTranslation());
        // When the open distance is 0 the flag decides; otherwise, for example, a translation of
        // -450 against -900 gives 0.5, capped at 1 in case the width shrank under an open menu.
        return open == 0 ? (menuShowing ? 1 : 0) : Math.min(1, Math.abs(above.getTranslationX()) / open);
    }

    private void updateFade() {
        // Example: fadeDegree 0.35 gives alpha 0.65 when closed, 0.825 at half open and 1 when
        // fully open.
        behind.setAlpha(1 - fadeDegree * (1 - openFraction()));
    }

    private boolean onContent(float x) {
        // The content's visible span in this panel's coordinates, including the slide: open in
        // LEFT mode at 900 in a 1080 panel, only x from 900 on counts as content.
        float left = above.getLeft() + above.getTranslationX();
        return x >= left && x < left + above.getWidth();
    }

    private boolean canDragFrom(float x) {
        // When the menu is open, any touch on the still-visible strip of content can start a drag
        // back, whatever the touch mode.
        if (menuShowing) {
            return onContent(x);
        }
        switch (touchModeAbove) {
            case TOUCHMODE_FULLSCREEN:
                return true;
            case TOUCHMODE_MARGIN:
                // Example: a 1080 px panel with a 96 px margin accepts x < 96 in LEFT mode and x >
                // 984 in RIGHT mode.
                return mode == RIGHT ? x > getWidth() - marginWidth : x < marginWidth;
            default:
                return false;
        }
    }

    /** True once a move has gone far enough sideways, from a place a drag may start, to be a drag. */
    private boolean startsDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // Uses downX, so the point where the finger first landed decides; the move must exceed
        // both the slop and its own vertical travel, so vertical scrolls in the content keep their
        // touches.
        return canDragFrom(downX) && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, getDefaultSize takes the spec's size for AT_MOST and EXACTLY, so
        // the panel fills what its parent offers.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // behind's width is the panel width less behindOffset, never negative, which leaves the
        // offset strip of content beside the open menu.
        behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        above.layout(0, 0, width, height);
        int menuWidth = behind.getMeasuredWidth();
        if (mode == RIGHT) {
            behind.layout(width - menuWidth, 0, width, height);
        } else {
            behind.layout(0, 0, menuWidth, height);
        }
        // Skipped during a drag so a layout pass does not snap the content away from the finger;
        // when open it cancels any slide and jumps straight to the new open offset.
        if (menuShowing && !dragging) {
            above.animate().cancel();
            above.setTranslationX(openTranslation());
        }
        updateFade();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float translation = above.getTranslationX();
        if (shadowWidth > 0 && translation != 0) {
            // The content's left edge on screen; in RIGHT mode the shadow lies just past its right
            // edge, in LEFT mode just before its left edge, always on the menu side.
            int edge = (int) (above.getLeft() + translation);
            if (mode == RIGHT) {
                edge += above.getWidth();
                shadow.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                shadow.setBounds(edge, 0, edge + shadowWidth, getHeight());
            } else {
                shadow.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            }
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Reset on every down, so a new gesture never inherits a drag from the previous
                // one.
                dragging = false;
                // While the menu shows, the uncovered content takes no touches of its own.
                return menuShowing && onContent(downX);
            case MotionEvent.ACTION_MOVE:
                // Once a drag starts, returning true takes the rest of the gesture away from the
                // child, which receives a cancel.
                if (!dragging && startsDrag(ev)) {
                    beginDrag(ev);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Reached when no child took the down; claiming it only when a drag could start or
                // the menu is open lets other touches pass on.
                return menuShowing || canDragFrom(downX);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev)) {
                    beginDrag(ev);
                }
                if (dragging) {
                    float open = openTranslation();
                    float translation = dragStart + ev.getX() - downX;
                    // Clamped to [0, open] in LEFT mode and [open, 0] in RIGHT mode; for example,
                    // dragStart 0 with a finger travel of +1200 and open at 900 stops at 900.
                    translation = mode == RIGHT ? Math.max(open, Math.min(0, translation)) : Math.min(open, Math.max(0, translation));
                    above.setTranslationX(translation);
                    updateFade();
                    invalidate();
                }
                // Returns true even before a drag starts, so the later moves and the up keep
                // arriving here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Past half the open distance the menu opens; otherwise it closes.
                    if (openFraction() > 0.5f) {
                        showMenu();
                    } else {
                        showContent();
                    }
                } else if (menuShowing && onContent(ev.getX())) {
                    showContent();
                }
                return true;
            default:
                return true;
        }
    }

    /** The content follows the finger from here on, without first jumping by the touch slop. */
    private void beginDrag(MotionEvent ev) {
        dragging = true;
        downX = ev.getX();
        // Stops a slide in progress, so the finger takes the content from where it is, even
        // mid-animation.
        above.animate().cancel();
        dragStart = above.getTranslationX();
        behind.setVisibility(View.VISIBLE);
        // Keeps ancestors, such as a scrolling parent, from taking the gesture while the drag
        // lasts.
        getParent().requestDisallowInterceptTouchEvent(true);
    }
}
