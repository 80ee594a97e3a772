/*
 * Handles the server reply to a plain enter-room request from VoiceChatManager.enterRoom, which
 * has no caller callback. On success it opens the room screen directly when no room is joined.
 * Otherwise it installs a ChatRoomJoinStatsCallback so that a channel leave opens the room, then
 * either reopens the current room with the floating view shown or hides that view. On error it
 * offers a recharge dialog for code 2 and otherwise shows the error message as a toast.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.app.AlertDialog;
import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

final class ChatRoomJoinResponse implements BaseRequest.ResponseListener<ChatRoomDetailBean> {

	final Context context;

	ChatRoomJoinResponse(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(ChatRoomDetailBean bean) {
		if (!ChatRoomManager.getInstance().isJoined()) {
			ChatRoomActivity.start(context, bean);
		} else {
			VoipManager.getInstance().setEngineListener(
					new ChatRoomJoinStatsCallback(this, bean));

			// Only a matching room id reopens the room now; for a different room nothing starts
			// here, so the screen opens only if the engine later reports a channel leave.
			if (ChatRoomManager.getInstance().isJoined() &&
					ChatRoomManager.getInstance().getRoomDetail() != null &&
					bean.getRoom_id() == ChatRoomManager.getInstance()
							.getRoomDetail().getRoom_id()) {
				ChatRoomService.setFloatViewVisible(true);
				ChatRoomActivity.start(context, bean);
			} else {
				ChatRoomService.setFloatViewVisible(false);
			}
		}
	}

	@Override
	public void onError2(RequestError error) {
		for (int idx = 0; idx < error.getErrors().size(); idx++) {
			RequestError.ErrorItem item =
					(RequestError.ErrorItem) error.getErrors().get(idx);
			// code 2: balance too low, offer to recharge
			if (item.getCode() == 2) {
				new AlertDialog.Builder(context)
						.setMessage(item.getMessage())
						.setPositiveButton(
								context.getString(R.string.title_go_to_charge),
								new ChargePurchaseListener(this))
						.setNegativeButton(context.getString(R.string.btn_refuse),
								new DismissDialogListener(this))
						.show();
				return;
			}
		}
		ToastUtils.showToast(error.getMessage());
	}

}
