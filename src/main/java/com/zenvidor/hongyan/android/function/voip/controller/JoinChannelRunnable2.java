package com.zenvidor.hongyan.android.function.voip.controller;

import com.zenvidor.hongyan.android.function.voip.CallDirection;

/**
 * Joins the signalling channel. Incoming calls first show the connecting state.
 */
class JoinChannelRunnable2 implements Runnable {
    final VoipCallPanel panel;

    JoinChannelRunnable2(VoipCallPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (this.panel.callType == CallDirection.INCOMING.getValue()) {
            this.panel.showAgoraConnecting();
        }
        this.panel.signal.channelJoin(this.panel.channelName);
    }
}
