/*
 * Positive-button handler for ChatRoomEnterResponse's recharge dialog; a tap opens the purchase
 * screen with the response's context, and the enter callback is not notified.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.DialogInterface;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

class EnterPurchaseListener implements DialogInterface.OnClickListener {

	final ChatRoomEnterResponse outer;

	EnterPurchaseListener(ChatRoomEnterResponse outer) {
		this.outer = outer;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		PurchaseActivity.start(outer.context, 1, 0);
	}
}
