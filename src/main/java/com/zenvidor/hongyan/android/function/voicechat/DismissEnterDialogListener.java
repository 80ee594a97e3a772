/*
 * Negative-button handler for ChatRoomEnterResponse's recharge dialog; it closes the dialog
 * without calling the enter callback's onFail or onSuccess.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.DialogInterface;

class DismissEnterDialogListener implements DialogInterface.OnClickListener {

	final ChatRoomEnterResponse outer;

	DismissEnterDialogListener(ChatRoomEnterResponse outer) {
		this.outer = outer;
	}
	@Override public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
