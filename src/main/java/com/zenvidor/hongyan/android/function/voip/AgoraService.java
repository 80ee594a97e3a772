/*
 * Keeps the app in the foreground for calls by running two started services that each post a
 * content-less notification through startForeground. The outer service creates its channel in
 * onCreate on Android O and later. On every start command it hands itself to a
 * StartCancelServiceTask on the shared IO pool and re-posts its foreground notification with id
 * 2683. The nested CancelService does the same with id 2684, then schedules a StopForegroundTask
 * on the shared scheduled pool. Each service uses one number for both its channel id string and
 * its notification id, so the two services post under different ids.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.zenvidor.hongyan.android.audioplay.ThreadPools;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AgoraService extends Service {
    public AgoraService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android O, and the channel has to exist before
        // startForeground posts a notification on it, so creation comes first.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(2683),"AgoraService",NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
            // The builder gets only a channel id, so the notification carries no title or text;
            // its id 2683 matches the channel id string "2683".
            Notification notification = new NotificationCompat.Builder(this,String.valueOf(2683)).build();
            startForeground(2683,notification);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The task runs off the main thread, and start commands are not throttled, so each command
        // queues one more task.
        ThreadPools.getInstance().getIoPool().execute(new StartCancelServiceTask(this));
        Notification notification = new NotificationCompat.Builder(this,String.valueOf(2683)).build();
        startForeground(2683,notification);
        // Returns the superclass's default start mode.
        return super.onStartCommand(intent,flags,startId);
    }

    public static class CancelService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(2684),"AgoraService",NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(notificationChannel);
                Notification notification = new NotificationCompat.Builder(this,String.valueOf(2684)).build();
                startForeground(2684,notification);
            }
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId)
        {
            // Below Jelly Bean MR2 the command returns 1 at once, skipping both the foreground
            // notification and the scheduled task.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
                return 1;
            }
            Notification notification = new NotificationCompat.Builder(this,String.valueOf(2684)).build();
            startForeground(2684, notification);
            ScheduledExecutorService scheduledThread = ThreadPools.getInstance().getScheduledPool();

            // StopForegroundTask receives this service and runs once, 100 ms after the
            // startForeground call above, on the shared scheduled pool rather than the main
            // thread.
            scheduledThread.schedule(new StopForegroundTask(this),100, TimeUnit.MILLISECONDS);
            return super.onStartCommand(intent,flags,startId);
        }
    }

}
