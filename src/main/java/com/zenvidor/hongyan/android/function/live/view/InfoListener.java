/*
 * Hides the live content view's loading indicator when the player reports info code 3. All other
 * codes are ignored, and every call returns false.
 */
package com.zenvidor.hongyan.android.function.live.view;

import com.ksyun.media.player.IMediaPlayer;

class InfoListener implements IMediaPlayer.OnInfoListener {
    final LiveContentView contentView;

    InfoListener(LiveContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        if (i == 3) {
            contentView.hideLoading();
        }
        return false;
    }
}
