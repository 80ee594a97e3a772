package com.zenvidor.hongyan.android.function.voicechat.callback;

import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.function.voip.VoipListener;

/**
 * Empty implementation of every VoipListener callback, so a subclass overrides only the events it
 * handles and the rest are ignored.
 */
public class VoipCallbackAdapter implements VoipListener {

    @Override
    public void onLeave() {

    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public void onCallTypeChanged(int uid, CallType callType) {

    }

    @Override
    public void onCallEnded(CallEndReason reason) {

    }

    @Override
    public void onChannelJoined(String voipInfo) {

    }
}
