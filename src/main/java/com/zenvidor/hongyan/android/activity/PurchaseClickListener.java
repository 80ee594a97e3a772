package com.zenvidor.hongyan.android.activity;

import android.app.Activity;
import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

/**
 * Opens the VIP purchase screen.
 */
class PurchaseClickListener implements View.OnClickListener {
    final Activity activity;

    PurchaseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both extra arguments are 0 here.
        PurchaseActivity.start(activity, 0, 0);
    }
}
