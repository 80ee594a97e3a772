/*
 * Joins the signalling channel named by the controller. For incoming calls it then shows the
 * connecting view, while outgoing calls only join the channel.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import com.zenvidor.hongyan.android.function.voip.CallDirection;

class ChannelJoinRunnable
        implements Runnable
{
    final VideoCallController controller;

    ChannelJoinRunnable(VideoCallController videoCallController)
    {
        controller = videoCallController;
    }

    @Override
    public void run(){
        if (controller.callType == CallDirection.INCOMING.getValue())
        {
            controller.signal.channelJoin(controller.channelName);
            controller.showConnectingView();
        }
        else
        {
            controller.signal.channelJoin(controller.channelName);
        }
    }
}
