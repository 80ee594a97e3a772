/*
 * Countdown timer that, when it finishes, treats its target as an Activity and decides whether to
 * show the register success dialog. The "has_show_register_success" flag in the app config makes
 * the decision happen at most once.
 */
package com.zenvidor.hongyan.android.activity;

import android.app.Activity;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.image2.CountDownTimerBase;
import com.zenvidor.hongyan.android.view.RegisterSuccessDialog;

final class RegisterSuccessTask extends CountDownTimerBase {
    RegisterSuccessTask(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    // Shows the register success dialog once to users who are not VIP.
    @Override
    protected void onFinishWithTarget(Object obj) {
        // The target handed over by CountDownTimerBase must be an Activity, or this cast throws
        // ClassCastException.
        Activity activity = (Activity) obj;
        if (!AccountManager.getInstance().getAccountInfo().isVip() && !sfApplication.getInstance().appConfig.getBoolean("has_show_register_success", false)) {
            // The flag below is set even when isShenheApproved suppresses the dialog, so a
            // suppressed dialog is not offered again later. VIP users never set the flag.
            if (!AccountManager.getInstance().isShenheApproved()) {
                new RegisterSuccessDialog(activity).show();
            }
            sfApplication.getInstance().appConfig.setBoolean("has_show_register_success", true);
            sfApplication.getInstance().appConfig.commitEdits();
        }
    }
}
