/*
 * Drives seeking from the controller's seek bar, treating bar progress as thousandths of the
 * duration. While the thumb is dragged it sets userSeeking, which stops ControllerHandler
 * re-arming the progress timer, turns auto-hide off and, if muteAudio is set, mutes the music
 * stream.
 */
package com.zenvidor.hongyan.android.media;

import android.media.AudioManager;
import android.widget.SeekBar;

class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    final MediaControllerFrame controller;

    SeekChangeListener(MediaControllerFrame controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        // Example: a duration of 120000 ms and progress 250 give 30000 ms.
        long newPosition = (controller.duration * progress) / 1000L;
        String time = MediaControllerFrame.formatTime(newPosition);

        // Seeks on every user move, not only on release.
        controller.mediaPlayer.seekTo((int) newPosition);
        if (controller.timeText != null) {
            controller.timeText.setText(time);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // remove refresh of current time and controller timeout
        controller.userSeeking = true;
        controller.setTimeout(0);
        if (controller.muteAudio) {
            controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        controller.userSeeking = false;
        controller.updateProgress();
        controller.startProgressTimer();

        // Only when audio is not muted during drags is the final bar position sought again here.
        if (!controller.muteAudio) {
            long newPosition = (controller.duration * bar.getProgress()) / 1000L;
            controller.mediaPlayer.seekTo((int) newPosition);
        }
        controller.setTimeout(controller.mediaPlayer.isPlaying() ?
                MediaControllerFrame.DEFAULT_TIMEOUT : 0);
        controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }
}
