/*
 * Handles taps on the video row when video is available: it starts a video call through the
 * dialog, which then dismisses itself.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;

class VideoCallClickListener extends ThrottledClickListener {

    final VoiceOrVideoDialog dialog;

    VideoCallClickListener(VoiceOrVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        dialog.startCall(true);

    }

}
