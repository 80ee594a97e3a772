/*
 * Posts message 1 to the player's progressHandler, moving each progress tick off the Timer thread
 * onto the handler's thread.
 */
package com.zenvidor.hongyan.android.audioplay;

import java.util.TimerTask;

/**
 * 播放进度
 */
class ProgressTimerTask extends TimerTask {

    final AudioPlayer player;

    ProgressTimerTask(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        //播放进度Handler,告知界面，改变进度条;
        player.progressHandler.sendEmptyMessage(1);
    }
}
