/*
 * Room heartbeat observer that passes each heartbeat bean to PkController.updateScores, the same
 * forwarding HeartBeatDispatcher does.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;

class HeartBeatHandler implements HeartBeatManager.HeartBeatObserver {
    final PkController owner;

    HeartBeatHandler(PkController controller) {
        owner = controller;
    }

    @Override
    public void onHeartBeat(RoomHeartBeatBean heartBeatBean) {
        owner.updateScores(heartBeatBean);
    }
}
