/*
 * Keeps a single process-wide instance that holds a current roomId and a SparseArray mapping room
 * ids to room names.
 */
package com.zenvidor.hongyan.android.function.live.state;

import android.util.SparseArray;

public class LiveRoomCache {
    /**
     * The holder class is initialized on the first call, so the instance is created once, lazily.
     */
    public static LiveRoomCache getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        private static final LiveRoomCache instance = new LiveRoomCache();
    }

    private LiveRoomCache() {
    }

    private SparseArray roomNames = new SparseArray<String>();

    private int roomId;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Takes the name first and the id second; a repeated id replaces the earlier name.
     */
    public void cacheRoomName(String roomName, int roomId) {
        roomNames.put(roomId, roomName);
    }

}
