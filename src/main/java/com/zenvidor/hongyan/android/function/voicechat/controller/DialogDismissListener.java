/*
 * Behaves the same as DialogCloseListener: a tap dismisses the given confirm dialog, and the
 * stored controller reference is not read on click.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {
    final ChatRoomController controller;
    final ConfirmDialog dialog;

    DialogDismissListener(ChatRoomController chatroomcontroller, ConfirmDialog confirmdialog) {
        this.controller = chatroomcontroller;
        this.dialog = confirmdialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
