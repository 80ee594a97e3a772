package com.zenvidor.hongyan.android.function.voip.controller;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.log.AppLogger;

class AgoraJoinRunnable implements Runnable {
    final VoipCallPanel panel;

    AgoraJoinRunnable(VoipCallPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // The engine must be initialised before audio and the join. Profile 0 is the communication
        // profile.
        this.panel.initRtcEngine();
        this.panel.rtcEngine.enableAudio();
        this.panel.rtcEngine.setChannelProfile(0);
        int joinResult = this.panel.rtcEngine.joinChannel(this.panel.channelKey,
                this.panel.channelName, "", Integer.valueOf(AccountManager
                        .getInstance().getAccountInfo().getUid()));
        AppLogger.debug("dev", "channelkey:" + this.panel.channelKey + ",joinResult:" +
                joinResult);
    }
}
