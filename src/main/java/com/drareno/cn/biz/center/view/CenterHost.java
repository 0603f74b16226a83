package com.drareno.cn.biz.center.view;

/**
 * Operations a center page can ask of its host: message, error, close.
 */
public interface CenterHost {

    public void showMessage(String message);

    public void showMessage(int message);

    public void showError(String message);

    public void closePage();
}
