/*
 * Engine listener set by ChatRoomJoinResponse while another room is joined; when the voice engine
 * reports leaving its channel, it opens the room screen for the bean captured at construction,
 * reports to no caller, and leaves the join, connection-lost and video events empty.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voip.VoipManager;

import io.agora.rtc.IRtcEngineEventHandler;

class ChatRoomJoinStatsCallback implements VoipManager.EngineListener {

	final ChatRoomJoinResponse outer;
	final ChatRoomDetailBean bean;

	ChatRoomJoinStatsCallback(ChatRoomJoinResponse outer, ChatRoomDetailBean bean) {
		this.outer = outer;
		this.bean = bean;
	}

	@Override
	public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

	}

	@Override
	public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
		ChatRoomActivity.start(outer.context, bean);
	}

	@Override
	public void onConnectionLost() {

	}

	@Override
	public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

	}
}
