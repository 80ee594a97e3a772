/*
 * On success, passes the PK activity bean to PkController.startPk. On failure, sets the room's
 * muted state to false through ChatRoomManager.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.function.voicechat.bean.PKActBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class PkActCallback implements BaseRequest.ResponseListener<PKActBean> {
    final PkController owner;

    PkActCallback(PkController controller) {
        owner = controller;
    }

    @Override
    public void onSuccess(PKActBean pkActBean) {
        owner.startPk(pkActBean);
    }

    @Override
    public void onError2(RequestError requestError) {
        ChatRoomManager.getInstance().setMuted(false);
    }
}
