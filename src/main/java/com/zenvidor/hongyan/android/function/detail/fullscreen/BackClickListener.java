package com.zenvidor.hongyan.android.function.detail.fullscreen;

import android.view.View;

/**
 * Closes the screen from the action bar's back button
 */
class BackClickListener implements View.OnClickListener {
    final FullscreenActivity owner;

    BackClickListener(FullscreenActivity owner) {
        this.owner = owner;
    }

    /**
     * Stops playback before finishing so no page keeps playing after the screen closes.
     */
    @Override
    public void onClick(View view) {
        owner.stopAllVideos();
        owner.finish();
    }
}
