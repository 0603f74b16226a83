/*
 * Supplies the settings list labels and decides where the address row leads. With no stored token
 * it opens the account screen, otherwise the address screen.
 */
package com.drareno.cn.biz.settings.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.address.view.MyAddressActivity;
import com.drareno.cn.biz.settings.view.SettingsView;

public class SettingsPresenter{

    private SettingsView view;
    private Context context;
    private String[] labels;

    public SettingsPresenter(SettingsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadSettings() {

        // There is only one label, so the list has a single row, at position 0.
        labels = new String[]{context.getString(R.string.address)};
        view.showSettings(labels);
    }

    public void openAddressOrLogin(){

        Intent intent;
        // TextUtils.isEmpty treats a null token as empty, so a missing token also leads to the
        // account screen.
        if (TextUtils.isEmpty(App.getInstance().getBizManager().getToken())) {
            intent = new Intent(context, AccountActivity.class);
            context.startActivity(intent);
        } else {
            intent = new Intent(context, MyAddressActivity.class);
            context.startActivity(intent);
        }
    }
}
