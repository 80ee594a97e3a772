/*
 * Ends the call in the shared call window with the no-response reason each time this task runs.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voip.CallEndReason;

final class NoResponseTimeoutTask implements Runnable {

    @Override
    public void run() {
        CallReceiptFloatWindow.onCallEnd(CallEndReason.NO_RESPONSE);
    }
}
