/*
 * Builds a dialog from an inflated layout, with an optional title, an optional message and up to
 * two buttons. create() inflates the view, hides every optional part and sizes the background to
 * 85% of the display width. The setters fill in text and record which parts were given in the has*
 * flags. show() runs setupViews, which turns those flags into visibility and button backgrounds,
 * and then shows the dialog. create() must come before any setter or show, because they use the
 * views and the dialog it assigns.
 */
package com.drareno.cn.vendor.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.vendor.DrawableRes;
import com.drareno.cn.vendor.IdRes;
import com.drareno.cn.vendor.LayoutRes;
import com.drareno.cn.vendor.StyleIds;

public class AlertDialogBuilder {

    Dialog dialog;

    private LinearLayout backgroundLayout;
    private TextView titleView;
    private TextView messageView;
    private Button posButton, negButton;
    private ImageView divider;

    private Context context;
    private Display display;

    /**
     * Set by the setters and read only in setupViews, at show time.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public AlertDialogBuilder(Context context) {

        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_alertdialog, null);

        backgroundLayout = (LinearLayout) view.findViewById(IdRes.lLayout_bg);
        titleView = (TextView) view.findViewById(IdRes.txt_title);
        // Every optional view starts hidden; setupViews reveals only the parts whose flags are
        // set.
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(IdRes.txt_msg);
        messageView.setVisibility(View.GONE);
        negButton = (Button) view.findViewById(IdRes.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (Button) view.findViewById(IdRes.btn_pos);
        posButton.setVisibility(View.GONE);
        divider = (ImageView) view.findViewById(IdRes.img_line);
        divider.setVisibility(View.GONE);

        dialog = new Dialog(context, StyleIds.AlertDialogStyle);
        dialog.setContentView(view);

        // Uses 85% of the display width, so 1080 px gives 918 px; the height wraps the content.
        backgroundLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        hasTitle = true;
        // Only the exact empty string is replaced by a fixed default title; null is passed to
        // setText unchanged.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialogBuilder setMessage(String msg) {
        hasMessage = true;
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;

        if ("".equals(text)) {
            posButton.setText("确定");
        } else {
            posButton.setText(text);
        }
        posButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The caller's listener runs first and then the dialog is dismissed, so the
                // listener must be non-null.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;

        if ("".equals(text)) {
            negButton.setText("取消");
        } else {
            negButton.setText(text);
        }

        negButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    private void setupViews() {
        // With neither a title nor a message, the title shows a fixed default text so the dialog
        // is not empty.
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // no button set: show a single default button
        if (!hasPositive && !hasNegative) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(DrawableRes.alertdialog_single_selector);
            // This default button only dismisses the dialog and calls no listener.
            posButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // two button
        if (hasPositive && hasNegative) {
            posButton.setVisibility(View.VISIBLE);
            // The positive button goes on the right and the negative on the left, with the divider
            // between them.
            posButton.setBackgroundResource(DrawableRes.alertdialog_right_selector);

            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(DrawableRes.alertdialog_left_selector);

            divider.setVisibility(View.VISIBLE);
        }

        // A lone positive or lone negative button takes the single-button background.
        if (hasPositive && !hasNegative) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(DrawableRes.alertdialog_single_selector);
        }

        if (!hasPositive && hasNegative) {
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(DrawableRes.alertdialog_single_selector);
        }

    }

    public void show() {
        // The layout is settled here, so setter order does not matter as long as every setter
        // follows create().
        setupViews();
        dialog.show();
    }

}
