package com.zenvidor.hongyan.android.function.voip.controller;

import io.agora.rtc.IRtcEngineEventHandler;

import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.CallProxy;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.log.AppLogger;

class AgoraEventListener implements VoipManager.EngineListener {
    final VoipCallPanel panel;

    AgoraEventListener(VoipCallPanel panel) {
        this.panel = panel;
    }

    /**
     * A lost connection ends the call as HANGUP.
     */
    @Override
    public void onConnectionLost() {
        AppLogger.debug("dev", "onConnectionLost ");
        CallProxy.getInstance().onCallDisconnected(CallEndReason.HANGUP);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        AppLogger.debug("dev", "on join channel success channel:" + channel);
        // Updates the connected UI, then reports the new state with the local uid.
        this.panel.updateConnectedView();
        CallProxy.getInstance().onCallStateChanged(uid);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        CallProxy.getInstance().onCallConnected();
    }
}
