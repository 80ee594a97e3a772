package com.zenvidor.hongyan.android.audioplay;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zenvidor.hongyan.android.log.AppLogger;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * 语音播放：同一时间只播放一个文件，播放中每秒回调剩余秒数
 */
public class AudioPlayer {

    /**
     * 界面使用的播放回调
     */
    public abstract static class AudioPlayCallback implements PlaybackListener {
    }

    private static final String TAG = "AudioPlayManager";
    private static AudioPlayer instance;

    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    PlaybackListener playListener;
    Uri playingUri;
    boolean resetOnComplete = true;
    final Handler progressHandler = new ProgressHandler(this);
    private Timer progressTimer;
    private int duration;

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void play(Context context, File file, PlaybackListener listener) {
        // Stopping first keeps one file playing at a time. The previous listener gets onStop
        // before the new one is stored.
        stopPlay();
        playListener = listener;
        // The application context keeps the focus listener from holding on to an activity.
        Context appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // Made before requesting focus, because setAudioFocus does nothing while the listener is
        // null.
        audioFocusChangeListener = new AudioFocusListener(this, appContext);
        setAudioFocus(audioManager, true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            // On failure focus is given back and the player released. The listener gets onStop
            // without any onStart.
            AppLogger.error(TAG, "play failed: " + e.getMessage());
            setAudioFocus(audioManager, false);
            reset();
            if (listener != null) {
                listener.onStop();
            }
            return;
        }
        playingUri = Uri.fromFile(file);
        // Milliseconds rounded to whole seconds, e.g. 4600 ms gives 5.
        duration = Math.round(mediaPlayer.getDuration() / 1000f);
        if (listener != null) {
            listener.onStart();
        }
        progressTimer = new Timer();
        // The first tick runs at once, then one every 1000 ms until reset cancels the timer.
        progressTimer.schedule(new ProgressTimerTask(this), 0, 1000);
    }

    /**
     * request 为 true 时申请短暂的音频焦点，否则放弃
     */
    void setAudioFocus(AudioManager am, boolean request) {
        // Does nothing until play has set both the manager and the focus listener. Focus is
        // requested as transient gain.
        if (am == null || audioFocusChangeListener == null) {
            return;
        }
        if (request) {
            am.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            am.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    /**
     * 释放播放器并停止进度回调
     */
    void reset() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // Queued messages with what 1 are dropped so none of them runs after the player is gone.
        progressHandler.removeMessages(1);
        if (mediaPlayer != null) {
            try {
                // A failing release is only logged, so the fields below are still cleared.
                mediaPlayer.release();
            } catch (RuntimeException e) {
                AppLogger.error(TAG, "release failed: " + e.getMessage());
            }
            mediaPlayer = null;
        }
        playingUri = null;
    }

    /**
     * 停止当前播放并通知监听者
     */
    void stopPlay() {
        // Nothing to stop, so the listener does not get a second onStop.
        if (mediaPlayer == null && playingUri == null) {
            return;
        }
        if (mediaPlayer != null) {
            try {
                // stop throws in some player states; the player is still released by reset below.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                AppLogger.error(TAG, "stop failed: " + e.getMessage());
            }
        }
        setAudioFocus(audioManager, false);
        reset();
        if (playListener != null) {
            playListener.onStop();
        }
    }

    void handleDelayedStop() {
        stopPlay();
    }

    public void stop() {
        // On the main thread it stops directly. Other threads hand the stop to progressHandler as
        // message 2 instead of touching the player.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stopPlay();
        } else {
            progressHandler.sendEmptyMessage(2);
        }
    }

    public boolean isPlaying(File file) {
        // Compares file URIs of absolute paths. A null file or an idle player gives false.
        return playingUri != null && file != null && playingUri.equals(Uri.fromFile(file));
    }

    public Uri getPlayingUri() {
        return playingUri;
    }

    /**
     * 当前（或最近一次）播放的时长，秒
     */
    public int getDuration() {
        // Not cleared by reset, so it keeps the last file's length after playback stops.
        return duration;
    }

    public PlaybackListener getPlaybackListener() {
        return playListener;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playListener = listener;
    }
}
