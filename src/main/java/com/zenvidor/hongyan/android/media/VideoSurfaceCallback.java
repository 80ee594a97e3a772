/*
 * Feeds render-surface lifecycle events into BaseVideoView, first ignoring, with an error log, any
 * holder whose render view is not the view's current one. Creation stores the holder and either
 * binds it to the existing player or opens the video. A change records the surface size and, in
 * state 3 with a fitting size, applies any pending seek and starts playback. Destruction clears
 * the holder and calls release(true).
 */
package com.zenvidor.hongyan.android.media;

import android.util.Log;

class VideoSurfaceCallback implements RenderView.SurfaceCallback {
    final BaseVideoView videoView;

    VideoSurfaceCallback(BaseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSurfaceChanged(RenderView.RenderHolder surfaceHolder, int format,
                                              int width, int height) {
        if (surfaceHolder.getRenderView() != videoView.renderView) {
            Log.e(videoView.tag, "onSurfaceChanged: unmatched render callback\n");
            return;
        }

        videoView.surfaceWidth = width;
        videoView.surfaceHeight = height;
        boolean isValidState = (videoView.currentState == 3);
        // The size check applies only when isValid() returns true, and then the surface must equal
        // the video size exactly, so a 1280x720 video starts on a 1280x720 surface but not on a
        // 1280x719 one.
        boolean hasValidSize = !videoView.renderView.isValid()
                || (videoView.videoWidth == width && videoView.videoHeight == height);
        if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
            if (videoView.seekWhenPrepared != 0) {
                videoView.seekTo(videoView.seekWhenPrepared);
            }
            videoView.start();
        }
    }

    @Override
    public void onSurfaceCreated(RenderView.RenderHolder surfaceHolder, int width, int height) {
        if (surfaceHolder.getRenderView() != videoView.renderView) {
            Log.e(videoView.tag, "onSurfaceCreated: unmatched render callback\n");
            return;
        }

        videoView.surfaceHolder = surfaceHolder;
        if (videoView.mediaPlayer != null) {
            videoView.bindSurfaceHolder(videoView.mediaPlayer, surfaceHolder);
        } else {
            videoView.openVideo();
        }
    }

    @Override
    public void onSurfaceDestroyed(RenderView.RenderHolder surfaceHolder) {
        if (surfaceHolder.getRenderView() != videoView.renderView) {
            Log.e(videoView.tag, "onSurfaceDestroyed: unmatched render callback\n");
            return;
        }

        // after we return from this we can't use the surface any more
        videoView.surfaceHolder = null;
        videoView.release(true);
    }
}
