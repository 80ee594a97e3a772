/*
 * Receives the order BuyPayHelper requested and decides how payment continues. An order with a
 * t_money_by_product of 2000 or more on a live activity goes to the confirmation dialog; other
 * orders go straight to dispatchPay. In both cases the caller's callback then gets the order. On
 * error, the busy flag is cleared and the error passed on.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class PayOrderCallback implements BaseRequest.ResponseListener<JSONObject> {
    final BuyPayHelper payHelper;
    final BaseRequest.ResponseListener callback;

    PayOrderCallback(BuyPayHelper payHelper, BaseRequest.ResponseListener callback) {
        this.payHelper = payHelper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject o) {
        // If the activity is gone, only the busy flag is cleared and the caller's callback is not
        // told.
        if (payHelper.activityRef == null || payHelper.activityRef.get() == null) {
            BuyPayHelper.setBusy(false);
            return;
        }
        Activity activity = payHelper.activityRef.get();
        // For example, 2000 shows the dialog and 1999 dispatches at once; a finishing activity
        // also dispatches directly.
        if (activity != null && !activity.isFinishing() && o != null && o.optInt("t_money_by_product") >= 2000) {
            payHelper.showTipsDialog(activity, o);
        } else {
            payHelper.dispatchPay(activity, o);
        }
        if (callback != null)
            callback.onSuccess(o);

    }

    @Override
    public void onError2(RequestError e) {
        BuyPayHelper.setBusy(false);
        if (callback != null)
            callback.onError2(e);
    }
}
