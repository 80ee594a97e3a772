/*
 * Runnable that copies the comment RecyclerView's current height into the controller's unusedCount
 * field.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

class HeightUpdater implements Runnable {
    final ChatRoomDetailController controller;

    HeightUpdater(ChatRoomDetailController chatRoomDetailController) {
        this.controller = chatRoomDetailController;
    }

    @Override
    public void run() {
        ChatRoomDetailController chatRoomDetailController = this.controller;
        // The height is read when run; a view not yet laid out reports 0.
        chatRoomDetailController.unusedCount = chatRoomDetailController.commentRecyclerView.getHeight();
    }
}
