/*
 * Dismisses the given confirm dialog when its view is tapped; the controller reference is stored,
 * but the click only dismisses.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class DialogCloseListener implements View.OnClickListener {
    final ChatRoomController controller;
    final ConfirmDialog dialog;

    DialogCloseListener(ChatRoomController chatroomcontroller, ConfirmDialog confirmdialog) {
        this.controller = chatroomcontroller;
        this.dialog = confirmdialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
