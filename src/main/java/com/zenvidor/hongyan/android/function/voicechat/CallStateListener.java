/*
 * Listens for the VoIP call disconnecting and passes the end reason to the call window's shared
 * handler, which ends the call.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.callback.VoipCallbackAdapter;
import com.zenvidor.hongyan.android.function.voip.CallEndReason;

final class CallStateListener extends VoipCallbackAdapter {

    @Override
    public void onCallDisconnected(CallEndReason newState) {
        super.onCallDisconnected(newState);
        // Teardown runs later, when the handler runs the posted task, not inside this callback.
        CallReceiptFloatWindow.handler.post(new RejectCallRunnable(this, newState));
    }
}
