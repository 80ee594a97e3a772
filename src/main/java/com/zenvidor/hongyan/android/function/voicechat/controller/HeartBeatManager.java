/*
 * Runs a repeating heartbeat request for a room on the main thread and passes each response to the
 * registered observers and the single listener. startHeartBeat clears any earlier loop and posts a
 * HeartBeatRunnable, which requests a beat and reposts itself. HeartBeatResponseCallback delivers
 * the results. The instance is created lazily by getInstance, and the static Handler is shared by
 * every loop. stop ends the loop but keeps the observers, while release also clears them.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.os.Handler;
import android.os.Looper;

import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;
import com.zenvidor.hongyan.android.function.voicechat.request.HeartBeatRequest;

import java.util.ArrayList;
import java.util.List;

public class HeartBeatManager {

    public interface HeartBeatListener {
        void onHeartBeat(RoomHeartBeatBean bean);
    }

    public interface HeartBeatObserver {
        void onHeartBeat(RoomHeartBeatBean bean);
    }

    private static HeartBeatManager instance;
    private HeartBeatRequest request;
    HeartBeatListener listener;
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    List<HeartBeatObserver> observers;

    public void release() {
        if (observers != null) {
            observers.clear();
        }

        mainHandler.removeCallbacksAndMessages(null);
    }

    public static HeartBeatManager getInstance() {
        if (instance == null) {
            instance = new HeartBeatManager();
        }
        return instance;
    }

    /**
     * Stops the heartbeat loop and keeps the observers.
     */
    public void stop() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void setListener(HeartBeatListener listener) {
        this.listener = listener;
    }

    /**
     * 启动心跳循环
     */
    public void startHeartBeat(int roomId, int position, int loopSeconds) {
        // Removing every pending callback first keeps at most one loop running, even when this is
        // called again with a new room or position.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(new HeartBeatRunnable(this, roomId, position, loopSeconds));
    }

    public void addObserver(HeartBeatObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        // No duplicate check: an observer added twice is notified twice, and removeObserver
        // removes one occurrence.
        observers.add(observer);
    }

    public void removeObserver(HeartBeatObserver observer) {
        if (observers != null && observers.contains(observer)) {
            observers.remove(observer);
        }
    }


    final void requestHeartBeat(int roomId, int position) {
        // A new request and callback are built for each beat, replacing the previous request.
        request = new HeartBeatRequest(roomId, position, new HeartBeatResponseCallback(this));
        if (!request.isLoading()) {
            request.get2();
        }
    }

}
