/*
 * Click listener that finishes the PurchaseActivity it was built with; PurchaseActivity also
 * registers it for the title bar's back click.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

class BackFinishListener implements View.OnClickListener {
    final PurchaseActivity activity;

    BackFinishListener(PurchaseActivity purchaseActivity) {
        activity = purchaseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
