/*
 * Builds a dialog anchored to the bottom-left of the screen that lists text rows and has a cancel
 * row. The constructor captures the default display. create() inflates the layout, wires the
 * cancel row and positions the dialog window. addItem only queues SheetItem records, and show()
 * turns that queue into TextView rows inside the content layout before showing the dialog.
 * create() must run before setTitle, setCancelable, setCanceledOnTouchOutside or show, because
 * those use the views and the dialog that create() assigns.
 */
package com.drareno.cn.vendor.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drareno.cn.vendor.DrawableRes;
import com.drareno.cn.vendor.IdRes;
import com.drareno.cn.vendor.LayoutRes;
import com.drareno.cn.vendor.StyleIds;

import java.util.ArrayList;
import java.util.List;

public class ActionSheet {

    private Context context;
    /**
     * Package-private; assigned in create() and read by the click listeners only when a click
     * happens.
     */
    Dialog dialog;

    private TextView titleView;
    private TextView cancelView;
    private LinearLayout contentLayout;

    private ScrollView scrollView;

    /**
     * Set only by setTitle. When it is set, buildItems gives the first row a middle background
     * instead of a top one.
     */
    private boolean hasTitle = false;

    /**
     * Created on the first addItem; when it is null or empty, buildItems adds no rows.
     */
    private List<SheetItem> items;
    private Display display;

    public ActionSheet(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept for the sheet's minimum width in create() and for the capped scroll height in
        // buildItems.
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheet create() {
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_actionsheet, null);

        // The minimum width equals the display width, so the sheet spans the screen.
        view.setMinimumWidth(display.getWidth());

        scrollView = (ScrollView) view.findViewById(IdRes.sLayout_content);
        contentLayout = (LinearLayout) view.findViewById(IdRes.lLayout_content);
        titleView = (TextView) view.findViewById(IdRes.txt_title);
        cancelView = (TextView) view.findViewById(IdRes.txt_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog field is assigned later in create(), before any click can arrive.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, StyleIds.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets puts the window flush against the bottom
        // edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public ActionSheet setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheet setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheet setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Only queues a row, and nothing is laid out until show(). A null colour later falls back to
     * PINK.
     */
    public ActionSheet addItem(String strItem, SheetColor color,
            SheetItemListener listener) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(new SheetItem(this, strItem, color, listener));
        return this;
    }

    private void buildItems() {
        if (items == null || items.size() <= 0)
            return;

        int size = items.size();

        // Seven or more rows cap the scroll area at half the display height, so a 1920 px display
        // gives 960 px. Fewer rows keep the layout's own height. The cast requires the scroll
        // view's parent to be a LinearLayout.
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            // 1/2 of screen
            params.height = display.getHeight() / 2;

            scrollView.setLayoutParams(params);
        }

        // Counts from 1 so that the index equals the position passed to the listener;
        // items.get(index - 1) maps it back to the list.
        for (int index = 1; index <= size; index++) {

            SheetItem item = items.get(index - 1);
            String strItem = item.text;
            SheetColor color = item.color;
            final SheetItemListener listener = item.listener;
            TextView textView = new TextView(context);
            textView.setText(strItem);

            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);

            // Three rows without a title get top, middle and bottom backgrounds; with a title they
            // get middle, middle and bottom. A single row gets the bottom shape under a title and
            // the single shape otherwise.
            if (size == 1) {
                if (this.hasTitle) {
                    textView.setBackgroundResource(DrawableRes.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(DrawableRes.actionsheet_single_selector);
                }
            } else {
                if (this.hasTitle) {
                    if (index >= 1 && index < size) {
                        textView.setBackgroundResource(DrawableRes.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(DrawableRes.actionsheet_bottom_selector);
                    }
                } else {
                    if (index == 1) {
                        textView.setBackgroundResource(DrawableRes.actionsheet_top_selector);
                    } else if (index < size) {
                        textView.setBackgroundResource(DrawableRes.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(DrawableRes.actionsheet_bottom_selector);
                    }
                }
            }

            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetColor.PINK
                        .getHexColor()));
            } else {
                textView.setTextColor(Color.parseColor(color.getHexColor()));
            }

            // change into px from dp
            float density = context.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels, rounded to the nearest pixel: a density of 1.5 gives 67.5
            // + 0.5, which is 68 px.
            int height = (int) (density * 45.0F + 0.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);

            textView.setLayoutParams(params);
            // Copied into a final local so the anonymous listener can capture it; the third row
            // reports 3.
            final int finalIndex = index;
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The listener runs before the dialog is dismissed.
                    listener.onItemClick(finalIndex);
                    dialog.dismiss();
                }
            });

            contentLayout.addView(textView);
        }

    }

    public void show() {
        // Rows are built at show time, so the title and items set beforehand decide their
        // backgrounds.
        buildItems();
        dialog.show();
    }

}
