/*
 * Handles taps on the voice row when voice is available: it starts a voice call through the
 * dialog, which then dismisses itself.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;

class VoiceCallClickListener extends ThrottledClickListener {

    final VoiceOrVideoDialog dialog;
    VoiceCallClickListener(VoiceOrVideoDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        dialog.startCall(false);
    }
}
