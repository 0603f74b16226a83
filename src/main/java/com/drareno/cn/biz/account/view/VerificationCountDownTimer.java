/*
 * Counts down the wait before a verification code can be resent, shown on RegisterFragement's
 * sendVerificationCodeTextView. Each tick shows the seconds left and keeps the view unclickable;
 * the finish restores the resend text and makes it clickable.
 */
package com.drareno.cn.biz.account.view;

import android.os.CountDownTimer;

import com.drareno.cn.R;

class VerificationCountDownTimer extends CountDownTimer {

    final RegisterFragement fragment;

    public VerificationCountDownTimer(RegisterFragement fragment,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 59500 ms left shows as 59.
        fragment.sendVerificationCodeTextView.setText(millisUntilFinished / 1000 + fragment.getString(R.string.resent));
        fragment.sendVerificationCodeTextView.setClickable(false);
    }

    @Override
    public void onFinish() {
        fragment.sendVerificationCodeTextView.setText(fragment.getString(R.string.resend));
        fragment.sendVerificationCodeTextView.setClickable(true);
    }
}
