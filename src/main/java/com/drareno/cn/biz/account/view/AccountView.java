/*
 * Declares what an account screen must provide: messages and errors by resource id or text,
 * loading and button state, navigation and a code countdown.
 */
package com.drareno.cn.biz.account.view;

public interface AccountView {
    void showMessage(int resId);
    void showMessage(String msg);
    void setLoading(boolean b);
    void showError(int errorRes);
    void showError(String msg);
    void setButtonEnabled(boolean b);
    void openHome();
    void close();
    void goBack();
    void startVCodeCountDown();
}
