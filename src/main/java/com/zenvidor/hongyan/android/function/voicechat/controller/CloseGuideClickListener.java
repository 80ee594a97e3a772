/*
 * Handles the guide's close button: it stores true under "chat_room_guide_msg_has_send" plus the
 * room id (room 42 gives "chat_room_guide_msg_has_send42"), commits it, then hides the guide.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;

class CloseGuideClickListener implements View.OnClickListener {
  final ChatRoomGuideView guide;

  CloseGuideClickListener(ChatRoomGuideView guide) {
    this.guide = guide;
  }

  @Override
  public void onClick(View v) {
    sfApplication.getInstance().appConfig.setBoolean("chat_room_guide_msg_has_send" + guide.roomDetail.getRoom_id(), true);
    sfApplication.getInstance().appConfig.commitEdits();
    guide.guideView.setVisibility(View.GONE);
  }
}
