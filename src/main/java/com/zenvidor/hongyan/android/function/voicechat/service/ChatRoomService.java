/*
 * Runs a started service that owns one FloatWindowController, kept in a static field so the static
 * helpers can reach it without a service reference. Callers use startRoomService or
 * startNotificationService, which put a "channel" extra of 0 or 1 on the intent. onStartCommand
 * reads the room Bundle saved on sfApplication and dispatches on that extra, either to show or
 * remove the floating view or to post or cancel the ongoing room notification. On API 26 and later
 * the service is started with startForegroundService, and onCreate promotes it to the foreground
 * under id 12321. The room notification uses that same id, and onDestroy cancels it.
 */
package com.zenvidor.hongyan.android.function.voicechat.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomActivity;
import com.zenvidor.hongyan.android.function.voicechat.FloatWindowController;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;

public class ChatRoomService extends Service {


    /**
     * Null until onCreate first runs, and replaced each time a new service instance is created.
     */
    private static FloatWindowController voiceChatController;
    /**
     * Keeps the notification-permission toast to at most one showing per service instance.
     */
    private boolean permissionPrompted = false;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it is driven only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        voiceChatController = new FloatWindowController(this);
        // A service started with startForegroundService on API 26+ has to call startForeground, so
        // the channel and a bare placeholder notification are set up here before any command
        // arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            NotificationChannel channel =
                    new NotificationChannel(String.valueOf(12321), "ChatRoom Service", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, String.valueOf(12321));
            startForeground(12321, builder.build());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whatever notification is currently posted under the shared id 12321.
        NotificationManagerCompat.from(this).cancel(12321);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The room Bundle comes from the application object, not the intent, so it can be null;
        // both handlers check for that.
        Bundle bundle = ((sfApplication)getApplication()).getSavedBundle();
        // An intent with no "channel" extra defaults to 0 and is handled as a room-status command;
        // values other than 0 and 1 do nothing.
        switch (intent.getIntExtra("channel", 0)) {

            case 0: {
                boolean showVoiceChatView = intent.getBooleanExtra("show_status", false);
                boolean quit = intent.getBooleanExtra("quit", false);
                applyRoomStatus(showVoiceChatView, quit,bundle);
                break;
            }
            case 1:
                boolean showNotification = intent.getBooleanExtra("show_notification", false);
                updateNotification(showNotification,bundle);

        }

        // If the process is killed, the system restarts the service and hands it the last intent
        // again.
        return START_REDELIVER_INTENT;
    }

    /**
     * The float window is started only when requested and a Bundle exists. Otherwise a showing
     * window is removed, with false passed to removeFloatView when quitting and true otherwise.
     */
    private void applyRoomStatus(boolean showVoiceChat, boolean quit, Bundle bundle) {
        if (showVoiceChat && bundle != null) {
            voiceChatController.start(bundle);
        } else {
            if (voiceChatController.isShowing()) {
                if (quit) {
                    voiceChatController.removeFloatView(false);
                } else {
                    voiceChatController.removeFloatView(true);
                }
            }
        }
    }

    /**
     * Does nothing when no controller has been created yet.
     */
    public static void releaseChatRoom() {
        if (voiceChatController != null) {
            voiceChatController.closeRoom();
        }
    }


    /**
     * Posts or replaces the ongoing notification under id 12321; tapping it reopens
     * ChatRoomActivity with the saved room details. When show is false or the Bundle is null, the
     * notification is cancelled instead.
     */
    private void updateNotification(boolean show, Bundle bundle) {
        if (show && bundle != null) {
            // Disabled notifications only trigger the toast; the notification is still built and
            // posted afterwards.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                if (!permissionPrompted) {
                    ToastUtils.showToast(getString(R.string.text_notification_permission));
                    permissionPrompted = true;
                }
            }
            ChatRoomDetailBean chatRoomDetailBean = (ChatRoomDetailBean) bundle.getSerializable("room_detail_bean");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "room");
            builder.setSmallIcon(R.drawable.hongyan_icon);
            builder.setContentTitle(chatRoomDetailBean == null ? "" : chatRoomDetailBean.getRoom_name());
            builder.setContentText(chatRoomDetailBean == null ? "" : chatRoomDetailBean.getOwner_nickname());
            final Intent intent = new Intent(this, ChatRoomActivity.class);
            intent.putExtra("room_detail_bean", chatRoomDetailBean);
            intent.putExtra("floatview_resume", true);
            intent.putExtra("pos_num", bundle.getInt("pos_num"));
            // Request code 0 with FLAG_UPDATE_CURRENT means each post overwrites the extras of the
            // previous pending intent instead of creating a new one.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            // The pattern holds only a 0 ms initial delay, so no vibration segment is given.
            builder.setVibrate(new long[]{0L});
            builder.setOngoing(true);
            Notification notification = builder.build();
            NotificationManagerCompat.from(this).notify(12321, notification);
        } else {
            NotificationManagerCompat.from(this).cancel(12321);
        }
    }

    /**
     * Sends a channel-0 command whose show and quit flags are read back in applyRoomStatus.
     */
    public static void startRoomService(Context context, boolean show, boolean quit) {
        Intent intent = new Intent(context, ChatRoomService.class);
        intent.putExtra("show_status", show);
        intent.putExtra("quit", quit);
        intent.putExtra("channel", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * Sends a channel-1 command that updateNotification turns into posting or cancelling the room
     * notification.
     */
    public static void startNotificationService(Context context, boolean show) {
        Intent intent = new Intent(context, ChatRoomService.class);
        intent.putExtra("show_notification", show);
        intent.putExtra("channel", 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * Passes show straight to removeFloatView; does nothing if no controller exists yet.
     */
    public static void setFloatViewVisible(boolean show) {
        if(voiceChatController != null) {
            voiceChatController.removeFloatView(show);
        }
    }

    /**
     * False both before any controller exists and while the float view is not showing.
     */
    public static boolean isChatRoomActive() {
        return voiceChatController != null && voiceChatController.isShowing();
    }
}
