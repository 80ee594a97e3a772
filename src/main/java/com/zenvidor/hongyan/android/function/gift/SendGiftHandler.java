/*
 * Handler bound to the looper of the thread that creates it. Message 0 refreshes the balance and
 * message 1 closes the popup window. Both are skipped once the activity is finishing, so late
 * messages do not act on a closing screen.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.os.Handler;
import android.os.Message;

class SendGiftHandler extends Handler {

    final SendGiftActivity activity;

    SendGiftHandler(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!activity.isFinishing()) {
                    activity.refreshBalance();
                }
                break;
            case 1:
                // Also checks that the popup exists and is showing, so dismiss is never called on
                // a null or hidden popup.
                if (!activity.isFinishing() && activity.popupWindow != null && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                }
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }

}
