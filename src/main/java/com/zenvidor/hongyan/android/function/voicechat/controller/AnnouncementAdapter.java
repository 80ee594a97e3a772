/*
 * Implements the announcement listener, whose interface declares no methods, and holds only the
 * chat room controller.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

class AnnouncementAdapter implements AnnouncementView.AnnouncementListener {
    final ChatRoomController controller;

    AnnouncementAdapter(ChatRoomController chatroomcontroller) {
        this.controller = chatroomcontroller;
    }
}
