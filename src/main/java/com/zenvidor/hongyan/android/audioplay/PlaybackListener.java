/*
 * Playback callbacks; onProgress receives remaining seconds, as ProgressHandler reports them.
 */
package com.zenvidor.hongyan.android.audioplay;

/**
 * 音频播放监听器
 */

public interface PlaybackListener {
    void onStart();

    void onProgress(int progress);

    void onComplete();

    void onStop();
}
