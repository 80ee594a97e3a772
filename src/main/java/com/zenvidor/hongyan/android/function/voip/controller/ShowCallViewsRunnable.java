/*
 * Switches the screen from the ringing layout to the live video layout. Incoming calls hide the
 * answer buttons, user info and background, then show the outgoing view. Outgoing calls reveal the
 * video handling controls. In both cases the previews are shown. If the call has a capture config,
 * its section counters are reset and the first interval is chosen. Last, the face-button video
 * mute state is applied.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voip.CallDirection;

class ShowCallViewsRunnable implements Runnable
{
    final VideoCallController controller;

    ShowCallViewsRunnable(VideoCallController videoCallController)
    {
        controller =  videoCallController;
    }

    @Override
    public void run()
    {
        if (controller.callType == CallDirection.INCOMING.getValue())
        {
            controller.incomingButtonLayout.setVisibility(View.GONE);
            controller.userInfoLayout.setVisibility(View.GONE);
            controller.backgroundView.setVisibility(View.GONE);
            controller.showOutgoingView();
        }
        else
        {
            controller.bottomButtonLayout.findViewById(R.id.ll_handle_video).setVisibility(View.VISIBLE);
        }
        controller.backgroundView.setVisibility(View.GONE);
        controller.largePreviewLayout.setVisibility(View.VISIBLE);
        controller.smallPreviewLayout.setVisibility(View.VISIBLE);
        if (controller.voipBean.getCapture_config() != null)
        {
            // Resetting both counters restarts the capture schedule from its first section each
            // time this runs.
            controller.sectionIndex = 0;
            controller.sectionTickCount = 0;
            if (controller.voipBean.getCapture_config().getSection_time() != null
                    && !controller.voipBean.getCapture_config().getSection_time().isEmpty()) {
                // Reads index 0, which exists because the section list is not empty.
                controller.sectionInterval = controller.voipBean.getCapture_config().getSection_time().get(controller.sectionIndex).getInterval();
            } else {
                // Without section entries, the config's default time serves as the interval.
                controller.sectionInterval = controller.voipBean.getCapture_config().getDef_time();
            }
            controller.onUserMuteVideo(!controller.faceButton.isSelected());
        }
        controller.onUserMuteVideo(!controller.faceButton.isSelected());
    }
}
