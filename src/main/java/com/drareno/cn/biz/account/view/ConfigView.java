/*
 * One-method callback that hands the implementer the text to show.
 */
package com.drareno.cn.biz.account.view;

/**
 * Callback through which the config presenter shows text. AccountFragment implements it.
 */
public interface ConfigView {
    public void showMessage(String msg);
}
