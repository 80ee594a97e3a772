/*
 * Runnable that starts the automatic refresh of a ChatRoomListFragment's refresh layout when it
 * runs.
 */
package com.zenvidor.hongyan.android.function.voicechat;

class RoomListStartTask implements Runnable {

    final ChatRoomListFragment fragment;

    RoomListStartTask(ChatRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh();
    }

}
