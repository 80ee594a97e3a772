/*
 * Moves the chat room guide to its second step: the first tip is hidden, and the second is
 * inflated from its stub with a tap handler that hides it. The shown flag is written and
 * committed.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;

class GuideShowListener implements View.OnClickListener {
    final ChatRoomController controller;

    GuideShowListener(ChatRoomController chatroomcontroller) {
        this.controller = chatroomcontroller;
    }

    @Override
    public void onClick(View view) {
        // Disabling the tip stops a second click, which would try to inflate the stub again.
        controller.guideTipsView.setEnabled(false);
        controller.guideTipsView.setVisibility(View.GONE);

        controller.rootLayoutView = controller.guideTips2Stub.inflate();
        controller.rootLayoutView.setOnClickListener(new GuideDismissListener(this));
        sfApplication.getInstance().appConfig.setBoolean("is_chatroom_guide_show", true);
        sfApplication.getInstance().appConfig.commitEdits();
    }
}
