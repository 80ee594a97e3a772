/*
 * Click listener that closes the PurchaseActivity it holds; PurchaseActivity sets it as the title
 * bar's back-click handler.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

class ActionBarFinishListener implements View.OnClickListener {
    final PurchaseActivity activity;

    ActionBarFinishListener(PurchaseActivity purchaseActivity) {
        activity = purchaseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
