/*
 * Tapping the video view while it plays shows the control menu and restarts a single 3-second
 * timer whose message 1 hides the menu again.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

class ControlsToggleListener implements View.OnClickListener {

    final ImVideoView videoView;

    ControlsToggleListener(ImVideoView view) {

        videoView = view;
    }

    @Override
    public void onClick(View v) {
        // While paused or stopped, taps do nothing.
        if (videoView.mediaPlayer != null && videoView.mediaPlayer.isPlaying()) {

                videoView.menuLayout.setVisibility(View.VISIBLE);
                videoView.handler.removeMessages(1);
                videoView.handler.sendEmptyMessageDelayed(1, 3000);
        }
    }
}
