/*
 * Refresh hook for ChatSquareFragment that loads the rooms for the fragment's selectedTag and
 * stores the request in roomLoader.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.request.RoomListRequest;
import com.renrerel.devkit.recyclerview.DataCallback;
import com.renrerel.devkit.recyclerview.RefreshListener;

class SquareRefreshListener implements RefreshListener {

	final ChatSquareFragment fragment;

	SquareRefreshListener(ChatSquareFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onRefresh(DataCallback dataCallback) {
		// With no tag selected yet, the refresh does nothing and the DataCallback is never
		// answered.
		if (fragment.selectedTag != null) {
			fragment.roomLoader = new RoomListRequest(fragment.selectedTag.getId(),
					new SquareRoomListCallback(this, dataCallback));
			if (!fragment.roomLoader.isLoading()) {
				fragment.roomLoader.get2();
			}
		}
	}

}
