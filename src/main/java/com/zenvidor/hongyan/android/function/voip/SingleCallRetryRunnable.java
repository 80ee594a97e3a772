/*
 * Replays the stored disconnect handling on SingleCallActivity when the purchase state allows it.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;

class SingleCallRetryRunnable implements Runnable {
    final SingleCallActivity activity;

    SingleCallRetryRunnable(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // All four must hold: a purchase dialog exists, BuyPayHelper is not busy, a disconnect
        // reason was recorded, and the call did not come from quick match. Otherwise the run does
        // nothing and is not rescheduled.
        if (this.activity.purchaseDialog != null && !BuyPayHelper.isBusy() && this.activity.disconnectReason != null && this.activity.voipBean.getSource() != CallSource.QUICK_MATCH.getValue()) {
            this.activity.handleDisconnect(this.activity.disconnectReason);
        }

    }
}
