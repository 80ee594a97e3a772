/*
 * Passes RTC engine events for a video call on to the controller and CallProxy. A lost connection
 * ends the call with NETWORK_ERROR. The first decoded remote frame schedules VideoSetupRunnable on
 * the controller's uiHandler. A successful join marks the controller ready, refreshes its views
 * and reports the uid to CallProxy. Leaving the channel calls CallProxy.onCallConnected.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import io.agora.rtc.IRtcEngineEventHandler;

import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.CallProxy;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.log.AppLogger;

class RtcEventListener implements VoipManager.EngineListener
{
    final VideoCallController controller;

    RtcEventListener(VideoCallController videoCallController)
    {
        controller = videoCallController;
    }


    @Override
    public void onConnectionLost()
    {
        AppLogger.log("voip", "onConnectionLost ");
        CallProxy.getInstance().onCallDisconnected(CallEndReason.NETWORK_ERROR);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed){
        AppLogger.log("voip", "onFirstRemoteVideoDecoded ");
        // The view changes run later on uiHandler's thread, not inside the engine callback.
        controller.uiHandler.post(new VideoSetupRunnable(this,uid));
    }
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed){
        AppLogger.log("voip", "on join channel success channel:" + channel);
        // Set before postRefreshView so that the refresh sees the joined state.
        controller.ready = true;
        controller.postRefreshView();
        CallProxy.getInstance().onCallStateChanged(uid);
    }



    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats)
    {
        CallProxy.getInstance().onCallConnected();
    }
}
