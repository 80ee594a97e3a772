/*
 * Passes a room list reply for ChatSquareFragment to the refresh DataCallback. A non-empty list is
 * delivered and the fragment's refresh is finished; an empty list is reported as empty without
 * calling finishRefresh.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatRoomBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.renrerel.devkit.recyclerview.DataCallback;

import java.util.List;

class SquareRoomListCallback implements BaseRequest.ResponseListener<List<VoiceChatRoomBean>> {

	final SquareRefreshListener outer;
	final DataCallback refreshHandler;

	SquareRoomListCallback(SquareRefreshListener outer,
			DataCallback refreshHandler) {
		this.outer = outer;
		this.refreshHandler = refreshHandler;
	}

	@Override
	public void onSuccess(List<VoiceChatRoomBean> list) {
		if (list.size()<= 0){
			refreshHandler.onEmpty();
		}else{
			refreshHandler.onData(list);
			outer.fragment.recyclerView.finishRefresh();
		}
	}

	@Override
	public void onError2(RequestError error) {
		// The whole error object goes to showMessageToast before the handler is told that the load
		// failed.
		ToastUtils.showMessageToast(error);
		refreshHandler.onError();
	}

}
