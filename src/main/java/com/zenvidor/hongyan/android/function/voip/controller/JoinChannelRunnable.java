/*
 * Prepares and joins the RTC media channel. It sets up local video if the controller is in the
 * chat room, then passes the call details to the charge timer. Last, it joins with the channel key
 * and name, using the account uid as the RTC user id, and logs the result code.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.log.AppLogger;

class JoinChannelRunnable implements Runnable
{
    final VideoCallController controller;

    JoinChannelRunnable(VideoCallController videoCallController)
    {
        controller = videoCallController;
    }

    @Override
    public void run()
    {
        if (controller.inChatRoom) {
            controller.setupLocalVideo();
        }
        // Both branches pass the same details; only the last argument differs, 1 for MATCH-source
        // calls and 0 for all others.
        if (controller.voipBean.getSource() == CallSource.MATCH.getValue()) {
            controller.chargeTimer.setCallInfo(
                    controller.targetUserId,
                    controller.voipBean.getChannel_id(),
                    controller.voipBean.getChannel_time(),
                    controller.voipBean.getTarget_device(),
                    1);
        } else {
            controller.chargeTimer.setCallInfo(
                    controller.targetUserId,
                    controller.voipBean.getChannel_id(),
                    controller.voipBean.getChannel_time(),
                    controller.voipBean.getTarget_device(),
                    0);
        }
        // joinChannel returns a status code right away, and here that code is only logged; the
        // join itself finishes asynchronously.
        int joinResult = controller.rtcEngine
                .joinChannel(controller.channelKey, controller.channelName, "",
                        Integer.valueOf(AccountManager.getInstance().getAccountInfo().getUid()));
        AppLogger.log("voip", "channelName:" + controller.channelName + ",joinResult:"
                + joinResult);
    }
}
