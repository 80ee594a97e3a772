/*
 * Engine listener installed by ChatRoomEnterResponse while a room is already joined; when the
 * voice engine reports leaving its channel, it opens the room screen for the stored bean and
 * reports success through the response's callback, and it ignores the other engine events.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voip.VoipManager;

import io.agora.rtc.IRtcEngineEventHandler;

class ChatRoomEnterStatsCallback implements VoipManager.EngineListener {

	final ChatRoomEnterResponse outer;
	final ChatRoomDetailBean bean;

	ChatRoomEnterStatsCallback(ChatRoomEnterResponse outer, ChatRoomDetailBean bean) {
		this.outer = outer;
		this.bean = bean;
	}

	@Override
	public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

	}

	@Override
	public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
		ChatRoomActivity.start(outer.context, bean);
		outer.callback.onSuccess();
	}

	@Override
	public void onConnectionLost() {

	}

	@Override
	public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

	}
}
