/*
 * Seeks the player when the user drags the seek bar and keeps the control menu visible for another
 * 3 seconds.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final ImVideoView videoView;

    SeekBarListener(ImVideoView view) {

        this.videoView = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Progress set by the handler's periodic update arrives with fromUser false, so it never
        // triggers a seek back.
        if (fromUser) {
            videoView.mediaPlayer.seekTo(i);
            videoView.handler.removeMessages(1);
            videoView.handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
