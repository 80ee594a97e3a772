/*
 * Tracks how many activities are started, to tell when the app moves between foreground and
 * background, and keeps the count and state flags on the shared application object. A start from a
 * count of zero may restart the chat room services, reposts the deferred task on the main handler
 * and sets enabled. The stop that brings the count back to zero records the time, cancels the
 * startup and deferred tasks and clears enabled. The start increments after its check and the stop
 * decrements before its check, so both branches see zero.
 */
package com.zenvidor.hongyan.android.application;

import android.app.Activity;

import com.zenvidor.hongyan.android.activity.ActivityLifecycleAdapter;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.function.detail.view.ReportActivity;
import com.zenvidor.hongyan.android.function.onlineuser.OnlineBeautyActivity;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomActivity;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.VoipSendGiftActivity;

class AppLifecycleCallbacks extends ActivityLifecycleAdapter {
    final sfApplication application;

    AppLifecycleCallbacks(sfApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppLogger.debug("dza","-----registerActivityLifecycleCallbacks onActivityStarted startResumeCount----" + application.activityCount);

        // Zero means no activity is visible, so this start brings the app to the foreground. For
        // example, A starts (0 to 1, branch runs), B starts (1 to 2), and A stops (2 to 1), so the
        // branch does not run again.
        if (application.activityCount == 0) {
            application.hasStarted = false;

            if (application.savedBundle != null){
                if (ChatRoomManager.getInstance().isJoined()
                        ){
                    // The chat room service and notification restart only when the room is still
                    // joined and the starting screen is none of these four activity types.
                    if (! (activity instanceof OnlineBeautyActivity))
                        if (! (activity instanceof ReportActivity))
                            if (!(activity instanceof VoipSendGiftActivity))
                                if (!(activity instanceof ChatRoomActivity)){
                                    AppLogger.info("jump", "chatRoom view show");
                                    ChatRoomService.startRoomService(activity,
                                            true, false);
                                    ChatRoomService.startNotificationService(activity, true);


                                }
                }
            }


            // Removing before posting leaves a single pending copy of the deferred task, even when
            // the app enters the foreground repeatedly.
            sfApplication.mainHandler.removeCallbacks(sfApplication.deferredTask);
            sfApplication.mainHandler.post(sfApplication.deferredTask);
            application.enabled = true;

        }

        application.activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLogger.debug("dza","-----registerActivityLifecycleCallbacks onActivityStopped startResumeCount----" + application.activityCount);
        application.activityCount--;

        //在退出应用程序的话要执行的逻辑
        if (application.activityCount == 0) {
            application.hasStarted = true;
            application.paused = true;

            // The time is stored in seconds: 1700000000123 ms becomes 1700000000.
            application.appConfig.setLong("last_forground_time",
                    System.currentTimeMillis() / 1000L);
            application.appConfig.commitEdits();
            sfApplication.mainHandler.removeCallbacks(sfApplication.startupTask);
            sfApplication.mainHandler.removeCallbacks(sfApplication.deferredTask);
            application.enabled = false;

            if (application.savedBundle != null){
                ChatRoomService.startRoomService(activity, false, false);
                if (ChatRoomManager.getInstance().isJoined())
                    ChatRoomService.startNotificationService(activity, true);
            }

        }
    }
}
