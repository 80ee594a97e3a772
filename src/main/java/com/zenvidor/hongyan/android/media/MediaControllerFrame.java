package com.zenvidor.hongyan.android.media;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;
import java.util.Timer;

/**
 * Play/pause button, seek bar and times over a video. It hides itself after a timeout while the
 * video plays, and updates the progress once a second while shown.
 */
public class MediaControllerFrame extends FrameLayout implements MediaControls {
    /**
     * Milliseconds the controller stays visible while playing before it hides itself.
     */
    static final int DEFAULT_TIMEOUT = 3000;

    MediaController.MediaPlayerControl mediaPlayer;
    final Handler handler = new ControllerHandler(this);
    boolean showing;
    boolean userSeeking;
    boolean muteAudio;
    long duration;
    TextView timeText;
    AudioManager audioManager;
    private TextView endTimeText;
    private SeekBar seekBar;
    private ImageView playPauseButton;
    private Timer progressTimer;
    private final MediaControllerResources resources = new MediaControllerResIds();

    public MediaControllerFrame(Context context) {
        super(context);
        init(context);
    }

    public MediaControllerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(context).inflate(resources.getLayoutResId(), this, true);
        timeText = (TextView) findViewById(resources.getCurrentTimeId());
        endTimeText = (TextView) findViewById(resources.getEndTimeId());
        seekBar = (SeekBar) findViewById(resources.getSeekBarId());
        // The bar runs from 0 to 1000, so each step is a tenth of a percent of the duration.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekChangeListener(this));
        playPauseButton = (ImageView) findViewById(resources.getPlayPauseButtonId());
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        // Starts hidden, which matches showing being false.
        setVisibility(GONE);
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.mediaPlayer = player;
        updatePausePlay();
    }

    /**
     * Hides the controller after timeout milliseconds; 0 keeps it shown.
     */
    @Override
    public void setTimeout(int timeout) {
        // Message 1 is the delayed hide. A pending one is dropped so only the latest timeout
        // counts.
        handler.removeMessages(1);
        if (timeout > 0) {
            handler.sendEmptyMessageDelayed(1, timeout);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Guards calls made before init has found the views.
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
            playPauseButton.setEnabled(enabled);
        }
    }

    @Override
    public void show() {
        if (!showing) {
            setVisibility(VISIBLE);
            showing = true;
        }
        updatePausePlay();
        updateProgress();
        startProgressTimer();
        // When paused or without a player, timeout 0 schedules no hide, so the controller stays
        // until hide() is called.
        setTimeout(mediaPlayer != null && mediaPlayer.isPlaying() ? DEFAULT_TIMEOUT : 0);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hide() {
        if (showing) {
            setVisibility(GONE);
            showing = false;
        }
        handler.removeMessages(1);
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        // A one-shot task one second out. Each call cancels and replaces the previous timer.
        progressTimer.schedule(new ProgressUpdateTask(this), 1000L);
    }

    void updateProgress() {
        // While the user drags the bar, updates are skipped so they do not move the thumb.
        if (mediaPlayer == null || userSeeking) {
            return;
        }
        long position = mediaPlayer.getCurrentPosition();
        duration = mediaPlayer.getDuration();
        if (duration > 0) {
            // Example: position 30000 of duration 120000 gives 250. The long multiply avoids int
            // overflow on long videos. A zero or negative duration leaves the bar as it was.
            seekBar.setProgress((int) (1000L * position / duration));
        }
        // A buffer percent from 0 to 100, times 10, fits the 0 to 1000 scale.
        seekBar.setSecondaryProgress(mediaPlayer.getBufferPercentage() * 10);
        endTimeText.setText(formatTime(duration));
        timeText.setText(formatTime(position));
    }

    void togglePlayPause() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePausePlay();
    }

    private void updatePausePlay() {
        boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
        playPauseButton.setImageResource(playing ? resources.getPauseIconResId() : resources.getPlayIconResId());
    }

    static String formatTime(long millis) {
        // Negative input shows as 00:00. Example: 3725000 ms gives 1:02:05, and 65000 ms gives
        // 01:05.
        long totalSeconds = Math.max(0, millis / 1000);
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
