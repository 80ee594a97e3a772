/*
 * Room heartbeat observer that passes each heartbeat bean to PkController.updateScores, so the PK
 * scores follow the room's heartbeat data.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;

class HeartBeatDispatcher implements HeartBeatManager.HeartBeatObserver {
    final PkController owner;

    HeartBeatDispatcher(PkController controller) {
        owner = controller;
    }

    @Override
    public void onHeartBeat(RoomHeartBeatBean heartBeatBean) {
        owner.updateScores(heartBeatBean);
    }
}
