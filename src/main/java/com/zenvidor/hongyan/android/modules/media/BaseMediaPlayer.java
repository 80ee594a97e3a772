/*
 * Wraps the platform MediaPlayer so that every start, pause, seek, stop and reset also records a
 * PlayerState, and binds one listener object to each player callback, each listener holding a
 * reference to this player. playUrl resets the player, sets the data source and begins
 * asynchronous preparation. While a seek is in progress, start and pause only record the wanted
 * state in targetState. syncState then applies that recorded state once it is called from within
 * the package.
 */
package com.zenvidor.hongyan.android.modules.media;

import android.media.MediaPlayer;

import com.zenvidor.hongyan.android.log.AppLogger;

import java.io.IOException;

public class BaseMediaPlayer
        extends MediaPlayer {
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(this);
    private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);
    private String extra = "";
    MediaPlayerListener listener;
    private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);
    private MediaPlayer.OnInfoListener infoListener = new InfoListener(this);
    private String preparedUrl;
    private MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
    private MediaPlayer.OnSeekCompleteListener seekListener = new SeekCompleteListener(this);
    private String sourceUrl;
    /**
     * The state last applied to the player. It is package-visible so the listener classes in this
     * package can read and change it.
     */
    PlayerState state;
    /**
     * The state to restore after a seek. Only start, pause, seekTo and syncState write it; reset
     * and stop leave it as it was.
     */
    PlayerState targetState = PlayerState.IDLE;
    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);

    public BaseMediaPlayer() {
        this.state = PlayerState.IDLE;
        bindListeners(this);
    }

    private void bindListeners(MediaPlayer paramMediaPlayer) {
        paramMediaPlayer.setOnPreparedListener(this.preparedListener);
        paramMediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
        paramMediaPlayer.setOnCompletionListener(this.completionListener);
        paramMediaPlayer.setOnInfoListener(this.infoListener);
        paramMediaPlayer.setOnErrorListener(this.errorListener);
        paramMediaPlayer.setOnPreparedListener(this.preparedListener);
        paramMediaPlayer.setOnSeekCompleteListener(this.seekListener);
        paramMediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
    }

    /**
     * If setDataSource or prepareAsync throws, the exception is only printed. The state then stays
     * IDLE, as set by the reset in playUrl, and preparedUrl still holds the failed url.
     */
    private void prepareVideo(String paramString) {
        try {
            AppLogger.info("BaseMediaPlayer", "ooooo--prefaredVideo()----" + paramString);
            this.preparedUrl = paramString;
            setDataSource(paramString);
            prepareAsync();
            this.state = PlayerState.PREPAREING;
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public PlayerState getState() {
        return this.state;
    }

    @Override
    public void pause()
            throws IllegalStateException {
        // During a seek the real pause is deferred; only targetState records it, and syncState
        // performs it later.
        if (this.state != PlayerState.SEEK_TO) {
            AppLogger.info("BaseMediaPlayer", "pause");
            super.pause();
            this.state = PlayerState.PAUSE;
        }
        this.targetState = PlayerState.PAUSE;
    }

    public void playUrl(String paramString)
            throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        AppLogger.info("BaseMediaPlayer", "ooooo--preparedVideoAsync:  " + paramString);
        this.sourceUrl = paramString;
        // Reset first, so a player that already holds a source can accept a new one.
        reset();
        prepareVideo(paramString);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void reset() {
        AppLogger.info("BaseMediaPlayer", "reset");
        super.reset();
        this.state = PlayerState.IDLE;
    }

    @Override
    public void seekTo(int paramInt)
            throws IllegalStateException {
        AppLogger.info("BaseMediaPlayer", "seekTo");
        super.seekTo(paramInt);
        // A second seek before the first finishes keeps the earlier target. Otherwise SEEK_TO
        // itself would become the state to restore.
        if (this.state != PlayerState.SEEK_TO) {
            this.targetState = PlayerState.fromCode(this.state.getCode());
        }
        this.state = PlayerState.SEEK_TO;
    }

    public void setListener(MediaPlayerListener paramMediaPlayerListener) {
        this.listener = paramMediaPlayerListener;
    }

    @Override
    public void start()
            throws IllegalStateException {
        if (this.state != PlayerState.SEEK_TO) {
            AppLogger.info("BaseMediaPlayer", "start");
            super.start();
            this.state = PlayerState.PLAYING;
        }
        this.targetState = PlayerState.PLAYING;
    }

    @Override
    public void stop()
            throws IllegalStateException {
        AppLogger.info("BaseMediaPlayer", "stop");
        // A repeated stop skips the platform call but still marks the state STOP.
        if (this.state != PlayerState.STOP) {
            super.stop();
        }
        this.state = PlayerState.STOP;
    }

    // Restores the state that was wanted before a seek or buffering pause.
    final void syncState() {
        // State is set before start or pause runs, so their SEEK_TO guard passes. For example, if
        // the player was PLAYING, then seekTo was called and then pause, the target is PAUSE:
        // state becomes PAUSE and pause() calls the real pause.
        this.state = PlayerState.fromCode(this.targetState.getCode());
        PlayerState target = this.targetState;
        if (target == PlayerState.PLAYING) {
            start();
        } else if (target == PlayerState.PAUSE) {
            pause();
        } else if (target == PlayerState.COMPLETE) {
            // A completed target pauses the player, then forces both fields back to COMPLETE,
            // because pause() had set them to PAUSE.
            pause();
            this.state = this.targetState = PlayerState.COMPLETE;
        }
    }

    public static enum PlayerState {
        IDLE(0), PREPAREING(1), PREPAREED(2), PLAYING(3), SEEK_TO(4), PAUSE(5), STOP(6), ERROR(7), COMPLETE(8);
        private int code;

        private PlayerState(int paramInt) {
            this.code = paramInt;
        }

        /**
         * Linear search over the constants; an unmatched code such as 42 returns IDLE, while 5
         * returns PAUSE.
         */
        static PlayerState fromCode(int paramInt) {
            PlayerState[] arrayOfPlayerState = values();
            int i = arrayOfPlayerState.length;
            for (int j = 0; ; j++) {
                if (j >= i) {
                    return IDLE;
                }
                PlayerState localPlayerState = arrayOfPlayerState[j];
                if (paramInt == localPlayerState.getCode()) {
                    return localPlayerState;
                }
            }
        }

        int getCode() {
            return this.code;
        }
    }
}
