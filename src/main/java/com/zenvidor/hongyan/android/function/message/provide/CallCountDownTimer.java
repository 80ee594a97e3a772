/*
 * Drives the per-second countdown on a call invitation row. It writes the remaining seconds into
 * the holder's wait-time view and, when time runs out, switches the row to the not-answered and
 * call-back texts. Any tick that arrives after the activity is gone or finishing cancels the
 * timer.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.app.Activity;
import android.os.CountDownTimer;

import com.zenvidor.hongyan.android.R;

class CallCountDownTimer extends CountDownTimer {
    final CallInvitationProvider provider;
    final Activity activity;
    final CallInvitationProvider.CallViewHolder holder;

    CallCountDownTimer(CallInvitationProvider provider, long millisInFuture, long countDownInterval, Activity activity, CallInvitationProvider.CallViewHolder holder) {
        super(millisInFuture, countDownInterval);
        this.provider = provider;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onFinish() {
        if (activity != null && !activity.isFinishing()) {
            holder.acceptTimesView.setText(R.string.str_phone_not_accept);
            holder.callBackView.setText(R.string.str_call_back_now);
        }
        this.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity != null && !activity.isFinishing()) {
            // Integer division floors the value, so 4,999 ms left shows as "4s".
            long sec = millisUntilFinished / 1000;
            holder.acceptTimesView.setText(sec + "s");
        } else {
            this.cancel();
        }
    }
}
