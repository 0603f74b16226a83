/*
 * Static UI helpers: toasts with custom layouts for errors and successes, a plain toast, a
 * clickable underlined span over a TextView's whole text, hiding the soft keyboard, and setting a
 * window's soft keyboard to always visible. The toast helpers show nothing for a null context or
 * activity.
 */
package com.drareno.cn.vendor.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.drareno.cn.vendor.ColorRes;
import com.drareno.cn.vendor.IdRes;
import com.drareno.cn.vendor.LayoutRes;
import com.drareno.cn.vendor.base.BaseActivity;

public class UiUtils {
    public static void showErrorToast(Context context, CharSequence text, int duration) {
        Logger.logDebug("xzx");
        if (null != context) {
            // The context must be a BaseActivity, or the cast throws ClassCastException.
            View layout = ((BaseActivity)context).getLayoutInflater().inflate(LayoutRes.toast_error_layout,
                    (ViewGroup) ((BaseActivity)context).findViewById(IdRes.toast_error_layout));
            TextView textView = (TextView)layout.findViewById(IdRes.text);
            textView.setText(text);
            Toast toast = new Toast(context);
            // Centred vertically with no offset; the custom view replaces the standard toast text.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(duration);
            toast.setView(layout);
        	toast.show();    
        }
    }

    /**
     * A plain toast. A null context shows nothing.
     */
    public static void showToast(Context context, CharSequence text, int duration) {
        if (null != context) {
            Toast.makeText(context, text, duration).show();
        }
    }

    public static void showSuccessToast(Activity activity, CharSequence text, int duration) {
        Logger.logDebug("xzx");
        if (null != activity) {
            View layout = activity.getLayoutInflater().inflate(LayoutRes.toast_success,
                    (ViewGroup)activity.findViewById(IdRes.toast_success_layout));
            TextView textView = (TextView)layout.findViewById(IdRes.text);
            textView.setText(text);
            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(duration);
            toast.setView(layout);
            toast.show();
        }
    }

    public static void setClickableText(final TextView view, final View.OnClickListener listener) {
        String text = view.getText().toString();
        SpannableString ss = new SpannableString(text);
        // One span covers the whole current text, so a tap anywhere on it calls the listener. Text
        // set later replaces the span.
        ss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drawn in the pink colour resource and underlined.
                ds.setColor(view.getContext().getResources().getColor(ColorRes.pink));
                ds.setUnderlineText(true);
            }
        }, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(ss);
        // LinkMovementMethod passes taps to a ClickableSpan; without it, the span does nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public static void hideKeyboard(android.support.v7.app.AppCompatActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token identifies the window, so the keyboard hides whichever view
            // has focus.
            imm.hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Sets the dialog window's soft-input state to always visible; it does not change the resize
     * mode.
     */
    public static void setAdjustResize(android.support.v7.app.AlertDialog activity){
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void setAdjustResize(Activity activity){
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
