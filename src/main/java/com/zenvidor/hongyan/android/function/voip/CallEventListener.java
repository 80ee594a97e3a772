package com.zenvidor.hongyan.android.function.voip;

/**
 * Call events passed on by CallProxy: the signal channel joined, the media channel joined
 * (with the local uid), the call ended, the other side joined, and the media channel left.
 */
public interface CallEventListener {

    void onChannelJoined(String channelName);

    void onCallStateChanged(int status);

    void onCallDisconnected(CallEndReason reason);

    /**
     * VoipManager passes the other side's uid as code, with the current call's media type.
     */
    void onCallEvent(int code, CallType callType);

    void onCallConnected();
}
