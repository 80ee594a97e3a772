/*
 * Forwards taps on mic position items to the controller's info card, together with the list given
 * at construction; negative positions are ignored.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.function.voicechat.adapter.MicroPosAdapter;

import java.util.List;

class MicroItemClickListener implements MicroPosAdapter.OnItemClickListener {
    final ChatRoomController controller;
    final List micros;

    MicroItemClickListener(ChatRoomController chatroomcontroller, List list) {
        this.controller = chatroomcontroller;

        // Stored by reference, so later changes to the caller's list are seen on click.
        this.micros = list;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position >= 0)
            controller.showMicroInfoCard(view, this.micros, position);
    }

}
