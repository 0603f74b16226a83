/*
 * Reports an outcome: success, or failure as a string resource id or as text.
 */
package com.drareno.cn.biz.account.view;

public interface AccountListener {
    void onSuccess();
    void onErrorCode(int resId);
    void onErrorMessage(String errMessage);
}
