/*
 * Passes a room list reply for ChatRoomListFragmentV2 into the refresh DataCallback that
 * RoomListV2RefreshListener received.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatRoomBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.renrerel.devkit.recyclerview.DataCallback;

import java.util.List;

class RoomListLoadCallback implements BaseRequest.ResponseListener<List<VoiceChatRoomBean>> {

	final RoomListV2RefreshListener parentListener;
	final DataCallback refreshHandler;

	RoomListLoadCallback(RoomListV2RefreshListener parentListener,
			DataCallback refreshHandler) {
		this.parentListener = parentListener;
		this.refreshHandler = refreshHandler;
	}

	@Override
	public void onSuccess(List<VoiceChatRoomBean> list) {
		// An empty list is reported through onEmpty without calling finishRefresh. A non-empty
		// list is passed on, and then the refresh indicator is ended through the fragment.
		if (list.size()<= 0){
			refreshHandler.onEmpty();
		}else{
			refreshHandler.onData(list);
			parentListener.fragment.recyclerView.finishRefresh();
		}
	}

	@Override
	public void onError2(RequestError error) {
		// The server message is shown before the handler is told that the load failed.
		ToastUtils.showToast(error.getMessage());
		refreshHandler.onError();
	}

}
