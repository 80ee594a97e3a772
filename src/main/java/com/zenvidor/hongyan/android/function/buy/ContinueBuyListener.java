/*
 * Handles the "continue" button of the BuyPayHelper confirmation dialog by dispatching payment for
 * the stored order on the stored activity. It neither dismisses the dialog nor clears the busy
 * flag itself.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

class ContinueBuyListener implements View.OnClickListener {
    final BuyPayHelper payHelper;
    final Activity activity;
    final JSONObject orderJson;

    ContinueBuyListener(BuyPayHelper payHelper, Activity activity, JSONObject orderJson) {
        this.payHelper = payHelper;
        this.activity = activity;
        this.orderJson = orderJson;
    }

    @Override
    public void onClick(View v) {
        payHelper.dispatchPay(activity, orderJson);
    }
}
