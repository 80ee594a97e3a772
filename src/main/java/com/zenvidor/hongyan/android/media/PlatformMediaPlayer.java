package com.zenvidor.hongyan.android.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

/**
 * MediaPlayerWrapper over the platform MediaPlayer; the platform reports no sample aspect ratio,
 * so it is always 1:1.
 */
public class PlatformMediaPlayer implements MediaPlayerWrapper, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * There is one platform player per wrapper. The constructor registers this object as every
     * platform listener, so each callback reaches the wrapper's own listeners with the wrapper as
     * the source, not the raw MediaPlayer.
     */
    private final MediaPlayer player = new MediaPlayer();
    /**
     * String form of the last source given to either setDataSource overload. reset clears it;
     * release does not.
     */
    private String dataSource;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnBufferingUpdateListener bufferingUpdateListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;

    public PlatformMediaPlayer() {
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        player.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        // The Uri is stored as a string so that getDataSource gives the same type for both
        // overloads.
        dataSource = uri.toString();
        player.setDataSource(context, uri, headers);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void seekTo(long msec) {
        // The platform seek takes int milliseconds, so the long is narrowed by a cast.
        player.seekTo((int) msec);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void reset() {
        // Cleared before the platform reset, so getDataSource returns null from this point on.
        dataSource = null;
        player.reset();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    /**
     * Every forwarding callback below does nothing when no listener is set.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    /**
     * Returning false tells the platform the error is unhandled. The platform then calls
     * onCompletion, so with no error listener set, the completion listener still fires.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return errorListener != null && errorListener.onError(this, what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Without an info listener the event is reported as unhandled.
        return infoListener != null && infoListener.onInfo(this, what, extra);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (videoSizeChangedListener != null) {
            // The sample aspect ratio is always passed as 1:1, matching getVideoSarNum and
            // getVideoSarDen.
            videoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
        }
    }
}
