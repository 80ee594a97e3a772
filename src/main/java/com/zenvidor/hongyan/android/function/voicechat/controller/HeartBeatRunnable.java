/*
 * One heartbeat step: requests a beat at once, then reposts itself on the shared main handler
 * after interval seconds (5 gives 5,000 ms), so the loop runs until the handler's callbacks are
 * removed.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

class HeartBeatRunnable implements Runnable {
    final HeartBeatManager manager;
    final int roomId;
    final int position;
    final int interval;

    HeartBeatRunnable(HeartBeatManager manager, int roomId, int pos, int interval) {
        this.manager = manager;
        this.roomId = roomId;
        this.position = pos;
        this.interval = interval;
    }

    @Override
    public void run() {
        manager.requestHeartBeat(roomId, position);
        HeartBeatManager.mainHandler.postDelayed(this, interval * 1000);
    }
}
