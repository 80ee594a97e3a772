package com.zenvidor.hongyan.android.function.voip;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 refreshes the balance after a send; message 1 closes the count tip.
 */
class GiftHandler extends Handler {
    final VoipSendGiftActivity activity;

    GiftHandler(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Skipped once the activity is finishing, because delayed messages can arrive
                // after the screen is closing.
                if (!activity.isFinishing()) {
                    activity.refreshBalance();
                }
                break;
            case 1:
                // The tip may already be closed, or may never have been shown.
                if (!activity.isFinishing() && activity.tipsPopup != null && activity.tipsPopup.isShowing()) {
                    activity.tipsPopup.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
