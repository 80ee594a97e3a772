package com.zenvidor.hongyan.android.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.MediaController;

/**
 * Video player view: plays a video path on a render view inside it, keeps the player state, and
 * drives an optional media controller.
 */
public class BaseVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    /**
     * currentState is what the player has reached. targetState is what the caller asked for, and
     * onPrepared applies it once preparing ends.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;

    final String tag = "BaseVideoView";
    RenderView renderView;
    RenderView.RenderHolder surfaceHolder;
    MediaPlayerWrapper mediaPlayer;
    int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    int surfaceWidth;
    int surfaceHeight;
    int videoWidth;
    int videoHeight;
    /**
     * Position in milliseconds to seek to once prepared. 0 means no seek is pending.
     */
    int seekWhenPrepared;
    private int bufferPercentage;
    private Uri uri;
    private MediaControls mediaController;
    private boolean canTogMediaController = true;
    private MediaPlayerWrapper.OnPreparedListener onPreparedListener;
    private MediaPlayerWrapper.OnCompletionListener onCompletionListener;
    private MediaPlayerWrapper.OnErrorListener onErrorListener;

    public BaseVideoView(Context context) {
        super(context);
        initRenderView();
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderView();
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenderView();
    }

    private void initRenderView() {
        TextureRenderView textureView = new TextureRenderView(getContext());
        renderView = textureView;
        addView(textureView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        textureView.addRenderCallback(new VideoSurfaceCallback(this));
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        // A new path drops the seek set for the previous one. Preparing is asynchronous, so
        // setSeekWhenPrepared after this still applies.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Opens the video once both a path and a surface are there.
     */
    void openVideo() {
        // Without both a path and a surface, nothing is opened and the state is left unchanged.
        if (uri == null || surfaceHolder == null) {
            return;
        }
        // Any earlier player is released first. targetState is kept, so a start() asked for before
        // this still plays once prepared.
        release(false);
        PlayerCallbacks callbacks = new PlayerCallbacks();
        try {
            mediaPlayer = PlayerFactory.createPlayer(0);
            mediaPlayer.setOnPreparedListener(callbacks);
            mediaPlayer.setOnVideoSizeChangedListener(callbacks);
            mediaPlayer.setOnCompletionListener(callbacks);
            mediaPlayer.setOnErrorListener(callbacks);
            mediaPlayer.setOnBufferingUpdateListener(callbacks);
            // Reset for each player so a new video does not report the old buffered amount.
            bufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), uri, null);
            bindSurfaceHolder(mediaPlayer, surfaceHolder);
            mediaPlayer.prepareAsync();
            // The state becomes preparing only after every step above succeeded. Otherwise the
            // catch block sets the error state.
            currentState = STATE_PREPARING;
            attachMediaController();
        } catch (Exception e) {
            Log.w(tag, "Unable to open content: " + uri, e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // Routes the failure through the same path as a player error: the controller is hidden
            // and the registered error listener is called. mediaPlayer can be null here if
            // creation failed.
            callbacks.onError(mediaPlayer, 1, 0);
        }
    }

    void bindSurfaceHolder(MediaPlayerWrapper mp, RenderView.RenderHolder holder) {
        if (mp == null) {
            return;
        }
        if (holder == null) {
            // With no surface, the player's display is cleared.
            mp.setDisplay(null);
            return;
        }
        holder.bindPlayer(mp);
    }

    /**
     * false keeps the requested play or pause for a reopen, and true forgets it. Nothing changes
     * when no player exists.
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * The previous controller is hidden before it is replaced. The new one is wired up now if a
     * player exists, otherwise in openVideo.
     */
    public void setMediaController(MediaControls controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            mediaController.setAnchorView(this);
            // Controls stay disabled while preparing, and onPrepared enables them.
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    public void setCanTogMediaController(boolean canTog) {
        this.canTogMediaController = canTog;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        setKeepScreenOn(screenOn);
    }

    public void setOnPreparedListener(MediaPlayerWrapper.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayerWrapper.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayerWrapper.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setSeekWhenPrepared(int msec) {
        this.seekWhenPrepared = msec;
    }

    public Bitmap getTextureBitmap() {
        return renderView.getTextureBitmap();
    }

    /**
     * Player calls are made only in the prepared, playing, paused or completed state. Every
     * control method checks this first.
     */
    public boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public boolean isPrepared() {
        return isInPlaybackState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only touch-down toggles. Returning false means this view does not receive the rest of
        // the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && canTogMediaController && isInPlaybackState()
                && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return false;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // Recorded even when the player is not ready, so onPrepared starts playback later.
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        // Recorded always, so a pause asked for while preparing keeps onPrepared from starting
        // playback.
        targetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        // -1 means the duration is unknown because the player is not in a playback state.
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Kept and applied in onPrepared. A later seek replaces it.
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    private class PlayerCallbacks implements MediaPlayerWrapper.OnPreparedListener,
            MediaPlayerWrapper.OnVideoSizeChangedListener, MediaPlayerWrapper.OnCompletionListener,
            MediaPlayerWrapper.OnErrorListener, MediaPlayerWrapper.OnBufferingUpdateListener {

        @Override
        public void onPrepared(MediaPlayerWrapper mp) {
            currentState = STATE_PREPARED;
            // The listener runs before the pending seek and start, so it sees a prepared player
            // that is not yet playing.
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (mediaController != null) {
                mediaController.setEnabled(true);
            }
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // seekTo now goes straight to the player and resets the pending value to 0.
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            // A zero width or height is skipped, which leaves the render view's size unchanged.
            if (videoWidth != 0 && videoHeight != 0) {
                renderView.setVideoSize(videoWidth, videoHeight);
                renderView.setVideoSampleAspectRatio(mp.getVideoSarNum(), mp.getVideoSarDen());
            }
            // Starts only if start() was requested. Otherwise the player stays prepared.
            if (targetState == STATE_PLAYING) {
                start();
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayerWrapper mp, int width, int height, int sarNum, int sarDen) {
            videoWidth = width;
            videoHeight = height;
            if (videoWidth != 0 && videoHeight != 0) {
                renderView.setVideoSize(videoWidth, videoHeight);
                renderView.setVideoSampleAspectRatio(sarNum, sarDen);
            }
        }

        @Override
        public void onCompletion(MediaPlayerWrapper mp) {
            currentState = STATE_PLAYBACK_COMPLETED;
            // targetState also becomes completed, so reopening does not autoplay unless start() is
            // called again.
            targetState = STATE_PLAYBACK_COMPLETED;
            if (mediaController != null) {
                mediaController.hide();
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }

        @Override
        public boolean onError(MediaPlayerWrapper mp, int what, int extra) {
            Log.d(tag, "Error: " + what + "," + extra);
            currentState = STATE_ERROR;
            // Clearing targetState keeps a later prepare from starting playback on its own.
            targetState = STATE_ERROR;
            if (mediaController != null) {
                mediaController.hide();
            }
            // Returns true only when a listener exists and reports the error as handled.
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        }

        @Override
        public void onBufferingUpdate(MediaPlayerWrapper mp, int percent) {
            // The controller multiplies this by 10 to fit its 0 to 1000 bar, so 0 to 100 is
            // expected.
            bufferPercentage = percent;
        }
    }
}
