/*
 * Finishes a playback when MediaPlayer reports completion: calls the player's setAudioFocus with
 * false, stops, optionally resets, clears the player's current media and notifies its listener.
 */
package com.zenvidor.hongyan.android.audioplay;

import android.media.MediaPlayer;

//音频播放完成
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioPlayer player;

    PlaybackCompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.setAudioFocus(player.audioManager, false);
        mp.stop();

        if (player.resetOnComplete) {
            player.reset();
        }

        player.mediaPlayer = null;
        player.playingUri = null;

        // 通知监听者播放完成
        if (player.playListener != null) {
            // Listeners get onComplete only after mediaPlayer and playingUri are cleared.
            player.playListener.onComplete();
        }
    }
}
