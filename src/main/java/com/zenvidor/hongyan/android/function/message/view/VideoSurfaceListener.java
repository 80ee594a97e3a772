/*
 * Tracks the TextureView surface for ImVideoView. It creates a Surface when the texture becomes
 * available and starts playback if a play was pending. On destroy it stops and releases the player
 * and resets the view's state.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.zenvidor.hongyan.android.log.AppLogger;

class VideoSurfaceListener implements TextureView.SurfaceTextureListener{
    final ImVideoView videoView;

    VideoSurfaceListener(ImVideoView view) {
        this.videoView = view;
    }

    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        AppLogger.log("devlog" , "onSurfaceTextureAvailable=======");
        this.videoView.surface = new Surface(texture);
        // Playback requested before the surface existed is started here, once a Surface is
        // available.
        if (this.videoView.pendingPlay) {
            this.videoView.startPlayback();
        }

    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (this.videoView.mediaPlayer != null) {
            this.videoView.mediaPlayer.stop();
            this.videoView.mediaPlayer.release();
            this.videoView.mediaPlayer = null;
        }

        this.videoView.resetViews();
        // Position returns to 0 and the surface is cleared, so the next play after a new texture
        // starts from the beginning.
        this.videoView.savedPosition = 0;
        this.videoView.surface = null;
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
