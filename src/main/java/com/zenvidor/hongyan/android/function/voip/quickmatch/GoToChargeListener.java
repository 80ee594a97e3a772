/*
 * Confirm handler for the dialog built by showGoldNotEnoughDialog. It finishes the activity behind
 * the QuickMatchView's context, then starts PurchaseActivity from that same context with arguments
 * 1 and 0.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import android.app.Activity;
import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

class GoToChargeListener implements View.OnClickListener {

    final QuickMatchView matchView;

    GoToChargeListener(QuickMatchView matchView) {
        this.matchView = matchView;
    }

    @Override
    public void onClick(View v) {
        ((Activity) matchView.context).finish();
        PurchaseActivity.start(matchView.context, 1, 0);
    }
}
