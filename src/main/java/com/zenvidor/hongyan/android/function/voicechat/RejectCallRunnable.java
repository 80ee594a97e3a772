/*
 * Runs on the call window's handler after a disconnect and ends the call with the reason it was
 * built with.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voip.CallEndReason;

class RejectCallRunnable implements Runnable {

    final CallStateListener owner;
    final CallEndReason state;

    RejectCallRunnable(CallStateListener owner, CallEndReason state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        CallReceiptFloatWindow.onCallEnd(state);
        // Clears every pending callback and message on the shared handler, including the
        // self-reposting heartbeat, so none of them fire after the call has ended.
        CallReceiptFloatWindow.handler.removeCallbacksAndMessages(null);
    }
}
