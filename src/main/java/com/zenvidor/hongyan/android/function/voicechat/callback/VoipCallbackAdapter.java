package com.zenvidor.hongyan.android.function.voicechat.callback;

import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.function.voip.CallEventListener;

/**
 * Empty implementation of every CallEventListener callback, so a subclass overrides only the events it
 * handles and the rest are ignored.
 */
public class VoipCallbackAdapter implements CallEventListener {

    @Override
    public void onCallConnected() {

    }

    @Override
    public void onCallStateChanged(int volume) {

    }

    @Override
    public void onCallEvent(int uid, CallType callType) {

    }

    @Override
    public void onCallDisconnected(CallEndReason reason) {

    }

    @Override
    public void onChannelJoined(String voipInfo) {

    }
}
