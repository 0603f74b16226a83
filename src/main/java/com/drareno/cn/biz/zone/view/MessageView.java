/*
 * Lets a presenter show a message by its string resource id.
 */
package com.drareno.cn.biz.zone.view;

import android.support.annotation.StringRes;

public interface MessageView {
    void showMessage(@StringRes int msgRes);
}
