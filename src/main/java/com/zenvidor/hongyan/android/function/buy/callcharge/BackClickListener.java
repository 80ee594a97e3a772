/*
 * Closes CallChargeApplyActivity by calling finish when the title bar's back control is clicked.
 */
package com.zenvidor.hongyan.android.function.buy.callcharge;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CallChargeApplyActivity activity;

    BackClickListener(CallChargeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
