/*
 * Binds the remote render view to the engine again, for the uid held by the VideoSetupRunnable
 * that scheduled this retry, then invalidates the view so it redraws.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import io.agora.rtc.video.VideoCanvas;

class RemoteVideoRetryRunnable implements Runnable
{
    final VideoSetupRunnable source;

    RemoteVideoRetryRunnable(VideoSetupRunnable r)
    {
        source = r;
    }

    @Override
    public void run()
    {
        source.outer.controller.rtcEngine.setupRemoteVideo(new VideoCanvas(source.outer.controller
                .remoteRenderView, 1, source.uid));
        source.outer.controller.remoteRenderView.invalidate();
    }
}
