/*
 * Turns a charging error into a toast and, for known codes, into a call end on the
 * SingleCallActivity.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.voip.call.ChargingManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class ChargeResultCallback implements ChargingManager.ChargingErrorListener {
    final SingleCallActivity activity;

    ChargeResultCallback(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChargingResult(int code, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // Code 1 ends the call as a charging failure and code 0 as insufficient balance; any other
        // code only shows the toast.
        if (code == 1) {
            activity.onCallDisconnected(CallEndReason.CHARGING_FAILURE);
        } else if (code == 0) {
            activity.onCallDisconnected(CallEndReason.INSUFFICIENT_BALANCE);
        }

    }
}
