/*
 * Negative-button handler for ChatRoomJoinResponse's recharge dialog; it only closes the dialog
 * and does not use the stored response.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final ChatRoomJoinResponse outer;

	DismissDialogListener(ChatRoomJoinResponse outer) {
		this.outer = outer;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
