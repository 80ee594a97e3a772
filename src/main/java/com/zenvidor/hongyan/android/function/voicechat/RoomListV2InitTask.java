/*
 * Runnable posted by ChatRoomListFragmentV2 to start the list's first refresh once the view is
 * attached.
 */
package com.zenvidor.hongyan.android.function.voicechat;

class RoomListV2InitTask implements Runnable {

    final ChatRoomListFragmentV2 fragment;

    RoomListV2InitTask(ChatRoomListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.startRefresh();
    }
}
