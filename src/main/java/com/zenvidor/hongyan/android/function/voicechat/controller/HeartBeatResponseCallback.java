/*
 * Passes each heartbeat response to every registered observer in list order, then to the listener
 * if one is set; a null response reaches neither.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class HeartBeatResponseCallback implements BaseRequest.ResponseListener<RoomHeartBeatBean> {

    final HeartBeatManager manager;

    HeartBeatResponseCallback(HeartBeatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(RoomHeartBeatBean data) {
        // Reads the manager's live observer list when the response arrives, so observers added or
        // removed after the request was sent are respected.
        if (data != null && manager.observers != null) {
            for (int i = 0; i < manager.observers.size(); i++) {
                manager.observers.get(i).onHeartBeat(data);
            }
        }
        if (data != null && manager.listener != null) {
            manager.listener.onHeartBeat(data);
        }
    }

    @Override
    public void onError2(RequestError requesterror) {

    }

}
