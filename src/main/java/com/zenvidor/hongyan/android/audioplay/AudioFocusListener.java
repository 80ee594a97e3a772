/*
 * Reacts to audio focus changes for an AudioPlayer: every change is logged, and only a permanent
 * loss makes it give up focus and stop playback.
 */
package com.zenvidor.hongyan.android.audioplay;

import android.content.Context;
import android.media.AudioManager;

import io.rong.common.RLog;

//音频播放焦点改变
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final AudioPlayer player;
    final Context context;

    AudioFocusListener(AudioPlayer player, Context context) {
        this.player = player;
        this.context = context;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        RLog.d("AudioPlayManager", "OnAudioFocusChangeListener " + focusChange);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        /*使调用者失去焦点。参数表示和调用者同样申请焦点的监听接口或NULL。如果请求成功返回*/
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // Transient losses fall through untouched; on permanent loss the player's own focus
            // listener is unregistered and cleared before stopPlay runs.
            am.abandonAudioFocus(player.audioFocusChangeListener);
            player.audioFocusChangeListener = null;
            player.stopPlay();
        }
    }
}
