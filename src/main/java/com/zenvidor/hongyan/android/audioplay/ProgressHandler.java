/*
 * Runs on its Handler's Looper thread and turns messages into player actions: what 1 reports
 * remaining playback time to the listener, and what 2 triggers the player's delayed stop.
 */
package com.zenvidor.hongyan.android.audioplay;

import android.os.Handler;
import android.os.Message;

import com.zenvidor.hongyan.android.log.AppLogger;

/**
 *  用于处理播放进度来通知监听者
 */

class ProgressHandler extends Handler {

    final AudioPlayer player;

    ProgressHandler(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Ticks that arrive after playback has ended, or when no listener is set, are
                // dropped.
                if (player.getPlayingUri() == null) {
                    break;
                }
                if (player.playListener == null) {
                    break;
                }
                int curPosition = player.mediaPlayer.getCurrentPosition();
                int duration = player.mediaPlayer.getDuration();
                // Remaining time in seconds: duration 10000 ms at position 3400 ms gives 6.6,
                // which is rounded to 7.
                float pos = (duration - curPosition) * 1.0f / 1000;
                AppLogger.debug("AudioPlayManager", "total:" + duration + ",curPos:" + curPosition + ",pos:" + Math.round(pos));

                //播放进度Handler.告知界面，改变进度条
                player.playListener.onProgress(Math.round(pos));
                break;
            case 2:
                player.handleDelayedStop();
                break;
            default:
                break;
        }
    }
}
