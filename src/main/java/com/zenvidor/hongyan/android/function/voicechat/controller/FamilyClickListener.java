/*
 * Opens the family screen for the room's family and passes the room id as a string. Context and
 * room detail are read from the controller at click time, so room detail must already be set when
 * the tap happens.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.function.family.FamilyActivity;

class FamilyClickListener implements View.OnClickListener {
    final ChatRoomController controller;

    FamilyClickListener(ChatRoomController chatroomcontroller) {
        this.controller = chatroomcontroller;
    }

    @Override
    public void onClick(View v) {
        FamilyActivity.start(controller.context, controller.roomDetail.getFamily_id(),
                String.valueOf(controller.roomDetail.getRoom_id()));
    }

}
