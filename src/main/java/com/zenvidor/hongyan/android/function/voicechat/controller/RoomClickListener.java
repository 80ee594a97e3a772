/*
 * Click handler that scrolls the controller's message list to its end and then hides
 * messageLayout.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

class RoomClickListener implements View.OnClickListener {
    final ChatRoomDetailController controller;

    RoomClickListener(ChatRoomDetailController chatRoomDetailController) {
        this.controller = chatRoomDetailController;
    }

    @Override
    public void onClick(View view) {
        // Runs the same way for every click; the clicked view itself is not used.
        this.controller.scrollToBottom();
        this.controller.messageLayout.setVisibility(View.GONE);
    }
}
