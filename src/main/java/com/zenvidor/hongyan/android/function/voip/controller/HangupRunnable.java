/*
 * When run, sends a hang-up signalling message to the target user, tagged with the channel name
 * and the hang-up reason. It reads the controller's fields at run time, not at construction.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import com.zenvidor.hongyan.android.function.voip.VoipCallMessages;
import com.zenvidor.hongyan.android.function.voip.bean.HangupMessageBean;

class HangupRunnable implements Runnable
{
    final VideoCallController controller;

    HangupRunnable(VideoCallController c) {
        controller = c;
    }

    @Override
    public void run() {
        VoipCallMessages.sendHangupMessage(controller.targetUserId, new HangupMessageBean(controller.voipBean.getChannel_name(),
                HangupMessageBean.REASON_HANGUP));
    }
}
