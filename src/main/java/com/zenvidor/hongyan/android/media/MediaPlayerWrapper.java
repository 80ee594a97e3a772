/*
 * Declares the player operations the video code relies on: data source, output surface,
 * asynchronous prepare, start, pause and seek, queries of duration, position and video size, and
 * release and reset. Nested listener interfaces let an implementation report preparation,
 * completion, errors, info, buffering and size changes, and each hands the wrapper itself back so
 * one listener can serve several players. Positions and durations are long milliseconds, and the
 * IllegalStateException declared on several calls marks them as depending on the player's current
 * state.
 */
package com.zenvidor.hongyan.android.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public interface MediaPlayerWrapper {
    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    /**
     * Output can be attached either through a SurfaceHolder here or through a bare Surface below.
     */
    void setDisplay(SurfaceHolder sh);

    void setSurface(Surface surface);

    void setAudioStreamType(int streamType);

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    long getDuration();

    long getCurrentPosition();

    void seekTo(long msec) throws IllegalStateException;

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    /**
     * Numerator and, below, denominator of the sample aspect ratio, the same pair the size-changed
     * listener reports.
     */
    int getVideoSarNum();

    int getVideoSarDen();

    void release();

    void reset();

    void setScreenOnWhilePlaying(boolean screenOn);

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    String getDataSource();

    interface OnPreparedListener {
        void onPrepared(MediaPlayerWrapper mp);
    }
    interface OnCompletionListener {
        void onCompletion(MediaPlayerWrapper mp);
    }
    interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayerWrapper mp, int percent);
    }
    interface OnErrorListener {
        boolean onError(MediaPlayerWrapper mp, int what, int extra);
    }
    interface OnInfoListener {
        boolean onInfo(MediaPlayerWrapper mp, int what, int extra);
    }
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayerWrapper mp, int width, int height, int sarNum, int sarDen);
    }
}
