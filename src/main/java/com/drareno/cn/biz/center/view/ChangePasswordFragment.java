/*
 * Shows a change-password form for the account whose email is cached, checks the new-password
 * fields locally and asks CenterActivity's presenter to change the password. The confirm field is
 * checked for a match first and FormValidator checks the new password second. Only when both pass
 * is the current password sent along, as typed.
 */
package com.drareno.cn.biz.center.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.FormValidator;

public class ChangePasswordFragment extends ContentFragment implements View.OnClickListener {
    private CenterActivity activity;
    private CacheManager cacheManager;
    /**
     * Filled by readInputs on each button press.
     */
    private String currentPassword;
    private String newPassword;
    private String confirmPassword;
    private EditText currentPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmInput;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, null);
        activity = (CenterActivity) getActivity();
        cacheManager = CacheManager.of(activity);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        TextView emailText = (TextView) view.findViewById(R.id.text_account_email);
        // Reads the "email" cache entry, which AvatarFragment's logout removes.
        emailText.setText(cacheManager.get("email"));
        Button changeBtn = (Button) view.findViewById(R.id.btn_change);
        changeBtn.setOnClickListener(this);
        currentPasswordInput = (EditText) view.findViewById(R.id.input_current_password);
        newPasswordInput = (EditText) view.findViewById(R.id.input_new_password);
        confirmInput = (EditText) view.findViewById(R.id.input_confirm_password);
        activity.titleView.setText(getString(R.string.text_change_password));
        // Swaps the back arrow for a close icon; AvatarFragment.onPageShown puts the arrow back.
        activity.toolbar.setNavigationIcon(R.drawable.ic_clear_black_24dp);
    }

    private void readInputs() {
        currentPassword = currentPasswordInput.getText().toString();
        newPassword = newPasswordInput.getText().toString();
        confirmPassword = confirmInput.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change:
                readInputs();
                // Example: new "abc" with confirm "abd" shows only the mismatch error, even if
                // "abc" would also fail validation.
                if (!newPassword.equals(confirmPassword)) {
                    confirmInput.setError(getString(R.string.error_password_mismatch));
                    confirmInput.requestFocus();
                } else if (!FormValidator.isValidPassword(newPassword)) {
                    newPasswordInput.setError(getString(R.string.error_invalid_password));
                    newPasswordInput.requestFocus();
                } else {
                    // The current password is not checked here and may be empty.
                    activity.presenter.changePassword(currentPassword, newPassword);
                }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the save action that AvatarFragment makes visible.
        menu.findItem(R.id.action_save).setVisible(false);
    }
}
