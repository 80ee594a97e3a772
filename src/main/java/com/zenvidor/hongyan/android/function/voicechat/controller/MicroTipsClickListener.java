/*
 * Hides the mic tips view on tap, then writes is_has_micro_tips as true and commits the edit.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;

class MicroTipsClickListener implements View.OnClickListener {
    final ChatRoomController controller;

    MicroTipsClickListener(ChatRoomController chatroomcontroller) {
        this.controller = chatroomcontroller;
    }

    @Override
    public void onClick(View view) {
        controller.microTipsView.setVisibility(View.GONE);
        sfApplication.getInstance().appConfig.setBoolean("is_has_micro_tips", true);
        sfApplication.getInstance().appConfig.commitEdits();
    }

}
