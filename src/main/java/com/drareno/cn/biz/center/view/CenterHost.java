package com.drareno.cn.biz.center.view;

/**
 * Operations a center page can ask of its host: message, progress, close.
 */
public interface CenterHost {

    public void showMessage(String message);

    public void setProgressVisibility(int visibility);

    public void closePage();
}
