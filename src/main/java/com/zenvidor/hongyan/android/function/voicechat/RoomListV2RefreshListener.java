/*
 * Refresh hook for ChatRoomListFragmentV2: each refresh builds a room list request for the
 * fragment's tagId, stores it on the fragment and sends it, and RoomListLoadCallback delivers the
 * results to the given DataCallback.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.request.RoomListRequest;
import com.renrerel.devkit.recyclerview.DataCallback;
import com.renrerel.devkit.recyclerview.RefreshListener;

class RoomListV2RefreshListener implements RefreshListener {

	final ChatRoomListFragmentV2 fragment;

	RoomListV2RefreshListener(ChatRoomListFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override public void onRefresh(DataCallback dataCallback) {
		fragment.roomListLoader = new RoomListRequest(fragment.tagId,
				new RoomListLoadCallback(this, dataCallback));
		if (!fragment.roomListLoader.isLoading()) {
			fragment.roomListLoader.get2();
		}
	}

}
