/*
 * Callback the settings presenter uses to hand over row labels.
 */
package com.drareno.cn.biz.settings.view;

public interface SettingsView {

    void showSettings(String[] labels);
}
