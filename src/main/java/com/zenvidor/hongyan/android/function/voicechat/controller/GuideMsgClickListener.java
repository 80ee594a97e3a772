/*
 * Handles a tap on a guide row: it passes the row's fixed text to the guide's listener, records
 * the same per-room flag as the close button, and hides the guide.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;

class GuideMsgClickListener implements View.OnClickListener {
  final String msg;
  final ChatRoomGuideView guide;

  GuideMsgClickListener(ChatRoomGuideView guide, String msg) {
    this.guide = guide;
    this.msg = msg;
  }

  @Override
  public void onClick(View v) {
    // There is no null check here, so setGuideListener must be called before any tap.
    guide.guideListener.onGuideMsgClick(msg);
    sfApplication.getInstance().appConfig.setBoolean("chat_room_guide_msg_has_send" + guide.roomDetail.getRoom_id(), true);
    sfApplication.getInstance().appConfig.commitEdits();
    guide.guideView.setVisibility(View.GONE);
  }
}
