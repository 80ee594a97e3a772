/*
 * Reloads the live content view whenever the media player reports an error. It first logs the
 * beautyId and the first error code.
 */
package com.zenvidor.hongyan.android.function.live.view;

import com.zenvidor.hongyan.android.log.LogUtils;
import com.ksyun.media.player.IMediaPlayer;

class ErrorListener implements IMediaPlayer.OnErrorListener {
    final LiveContentView contentView;

    ErrorListener(LiveContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        LogUtils.debug("debug_live", "===" + contentView.beautyId + "=====setOnErrorListener=======" + i);
        // The reload happens every time, whatever the error codes are.
        contentView.reload();
        return false;
    }
}
