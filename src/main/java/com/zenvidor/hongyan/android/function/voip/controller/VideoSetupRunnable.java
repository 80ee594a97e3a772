/*
 * Arranges the video views once the first remote frame has been decoded. It starts the charge
 * timer, puts the remote view in the large preview and the local view in the small one, hides the
 * local view when the face button is unselected, and binds the remote view for the remote uid. If
 * binding fails, one retry is scheduled after 500 ms. Quick-match calls first move the local view
 * into the large preview and bind local video.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.function.voip.VoipManager;

import io.agora.rtc.video.VideoCanvas;

class VideoSetupRunnable implements Runnable
{
    final RtcEventListener outer;
    final int               uid;

    VideoSetupRunnable(RtcEventListener listener, int u)
    {
        outer = listener;
        uid = u;
    }

    @Override public void run()
    {
        outer.controller.chargeTimer.setRunning(true);
        if (outer.controller.voipBean.getSource() == CallSource.QUICK_MATCH.getValue()) {
            // Detached first, since a view that already has a parent cannot be added to another
            // container.
            if (VoipManager.getInstance().getRendererView().getParent() != null) {
                ((ViewGroup) VoipManager.getInstance().getRendererView().getParent())
                        .removeView(outer.controller.localRenderView);
            }
            outer.controller.largePreviewLayout
                    .addView(outer.controller.localRenderView, new FrameLayout.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            outer.controller.rtcEngine
                    .setupLocalVideo(new VideoCanvas(outer.controller.localRenderView));
        }

        // Clearing the large preview and removing both views from the small one leaves neither
        // with a parent before they are added back.
        outer.controller.largePreviewLayout.removeAllViews();
        outer.controller.smallPreviewLayout.removeView(outer.controller.remoteRenderView);
        outer.controller.smallPreviewLayout.removeView(outer.controller.localRenderView);
        outer.controller.largePreviewLayout.addView(outer.controller.remoteRenderView);
        // The small local surface is drawn above the large remote one.
        outer.controller.localRenderView.setZOrderOnTop(true);
        outer.controller.localRenderView.setZOrderMediaOverlay(true);
        outer.controller.smallPreviewLayout.addView(outer.controller.localRenderView);
        if (!outer.controller.faceButton.isSelected()) {
            outer.controller.localRenderView.setVisibility(View.GONE);
        }
        int result = outer.controller.rtcEngine.setupRemoteVideo(new VideoCanvas(outer.controller.remoteRenderView, 1, uid));
        // A negative result means the engine rejected the binding. The retry uses a new Handler on
        // the current thread's looper.
        if (result < 0) {
            new Handler().postDelayed(new RemoteVideoRetryRunnable(this), 500L);
        }
    }
}
