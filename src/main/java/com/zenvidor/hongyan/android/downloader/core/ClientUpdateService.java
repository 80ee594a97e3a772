/*
 * Bound or started service that mirrors the shared client-update download list into one custom
 * status-bar notification. onCreate makes sure the DownloadManager singleton exists, takes its
 * client-update list and registers an UpdateNotifier. That notifier posts to a
 * ClientUpdateHandler, which calls updateNotification on the handler's thread. onBind and onStart
 * record the name and URL that pick the task shown, and toggle the active flag that gates all
 * drawing. The notification object is built once; only its content view is replaced on each
 * update.
 */
package com.zenvidor.hongyan.android.downloader.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ClientUpdateActivity;
import com.zenvidor.hongyan.android.database.DownloadTaskDao;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.network.StorageUtils;

public class ClientUpdateService extends Service {

    public static final String TAG = "ClientUpdateService";

    /**
     * Shared client-update list from DownloadManager, set in onCreate; ClientUpdateHandler reads
     * it directly and the binder hands it to clients.
     */
    DownloadManager2 taskList;
    final Handler handler;
    private DownloadListener2 listener;

    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Serves as both the notification id and the PendingIntent request code, so every update
     * replaces the same notification.
     */
    private final int notificationId = 999;
    /**
     * Gate for updateNotification: set by a bind or by the start and backstage actions, cleared by
     * the stop action.
     */
    private boolean active = false;
    /**
     * Name shown in the notification and URL ClientUpdateHandler matches against; each bind or
     * start intent overwrites both, with null when the extra is absent.
     */
    String taskUrl = "", taskName = "";

    public ClientUpdateService() {
        super();
        handler = new ClientUpdateHandler(this);
        listener = new UpdateNotifier(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("", "onBind --- " + intent.getAction());
        active = true;
        taskName = intent.getStringExtra("name");
        taskUrl = intent.getStringExtra("url");
        return new ClientUpdateBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before getInstance() below, which returns null until DownloadManager.initialize
        // has been called.
        initDownloadManager();
        taskList = DownloadManager.getInstance().getClientUpdateTasks();
        // Registered here and removed in onDestroy; its callbacks reach updateNotification only by
        // way of the handler.
        taskList.addListener(listener);
        notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        if (taskList != null) {
            taskList.removeListener(listener);
        }
        super.onDestroy();
    }

    @Override
    public synchronized void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent == null) {
            return;
        }

        taskName = intent.getStringExtra("name");
        taskUrl = intent.getStringExtra("url");
        final String action = intent.getAction();
        Log.e("", "onStart --- action=" + action);
        // Stop hides the notification and blocks redraws until a start or backstage intent, or a
        // new bind, sets active again.
        if ("action.stop".equals(action)) {
            active = false;
            cancelNotification();
        } else if ("action.backstage".equals(action)
                || "action.start".equals(action)) {
            active = true;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Fetches the cached notification first and draws nothing while inactive. A completed task
     * hides the progress bar and speed line and shows the install text. Any other task gets a
     * percentage, byte counts and a state label.
     */
    synchronized void updateNotification(DownloadTask task) {
        Log.v("", "===updateNotification===" + active);
        Notification notify = buildNotification();
        if (!active || notify == null)
            return;

        RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.client_update_notify);
        notify.contentView = views;
        views.setTextViewText(R.id.name, taskName);
        if (task.isCompleted()) {// finish
            views.setViewVisibility(R.id.progressBar, View.INVISIBLE);
            views.setViewVisibility(R.id.speed, View.INVISIBLE);
            views.setTextViewText(R.id.length,
                    ResourceUtils.getString2(R.string.str_dowloand_finish_install));
        } else {
            views.setViewVisibility(R.id.progressBar, View.VISIBLE);
            views.setViewVisibility(R.id.speed, View.VISIBLE);
            views.setViewVisibility(R.id.length, View.VISIBLE);
            // Percent done: 512000 of 2048000 bytes gives 512000.0 / 2048000 * 100 = 25; using a
            // double keeps the division from truncating to 0 before scaling.
            double d = Integer.valueOf(task.getReceivedLength()).doubleValue();
            views.setProgressBar(R.id.progressBar, 100,
                    (int) (d / task.getSize() * 100), false);
            StringBuilder sb = new StringBuilder();
            // A size of zero or less counts as unknown and shows the unknown-size text instead of
            // byte counts.
            if (task.getSize() > 0) {
                sb.append(
                        StorageUtils.formatFileSize(task.getReceivedLength()) + "/" + StorageUtils
                                .formatFileSize(task.getSize()));
                // Speed is appended only in state 2, which FileDownloadTask sets while bytes are
                // moving.
                if (task.getState() == 2) {
                    sb.append("\t\t" + formatSize(task.getSpeed())
                            + "");
                }
            } else {
                sb.append(getString(R.string.str_unknown_size));
            }
            views.setTextViewText(R.id.length, sb.toString());
            String int2 = "";
            // States 0 to 2 read as downloading and 3 as paused. State 5 shows the referer field,
            // where DownloadCallbackAdapter.onError stores the error text. Any other state leaves
            // the label empty.
            switch (task.getState()) {
                case 0:
                case 1:
                case 2:
                    int2 = getString(R.string.title_downloading);
                    break;
                case 3:
                    int2 = getString(R.string.str_pause);
                    break;
                case 5:
                    int2 = task.getReferer();
                    break;
            }
            views.setTextViewText(R.id.speed, int2);
        }
        notificationManager.notify(notificationId, notify);
    }


    /**
     * Caches the notification in the field. Its tap intent reopens ClientUpdateActivity with the
     * name and URL current at that first build, so later changes to taskName or taskUrl do not
     * reach it.
     */
    private synchronized Notification buildNotification() {

        if (notification != null)
            return notification;

        Context context = getApplicationContext();

        Intent intent = new Intent(context, ClientUpdateActivity.class);
        intent.putExtra("name", taskName);
        intent.putExtra("url", taskUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent contentIntent = PendingIntent
                .getActivity(getApplicationContext(), notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        String text = TextUtils.isEmpty(taskName) ? context.getString(R.string.app_name)
                : taskName;
        notification = new NotificationCompat.Builder(context)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.stat_sys_download).setTicker(text)
                .setWhen(System.currentTimeMillis()).setContentIntent(contentIntent)
                .setAutoCancel(true).build();


        return notification;
    }

    private synchronized void cancelNotification() {
        notificationManager.cancel(notificationId);
    }

    private synchronized void initDownloadManager() {
        if (DownloadManager.getInstance() == null) {
            DownloadTaskDao.getInstance();
            DownloadManager.initialize();
            DownloadManager.getInstance().loadTasks();
        }
    }

    /**
     * A size below 1024 comes back as the plain number, so 800 gives "800". Larger sizes are first
     * divided down to kilobytes or megabytes.
     */
    public static String formatSize(long size) {
        double mb = (double) size;
        String str = "";
        if (mb < 1024) {
            str += size + "";
        } else if (mb < 1024 * 1024) {
            mb /= 1024;
            str += String.format("", mb) + "";
        } else {
            mb /= 1024 * 1024;
            str += String.format("", mb) + "";
        }
        return str;
    }

    /**
     * Returned from onBind; lets a bound client reach the same task list the service listens to.
     */
    public class ClientUpdateBinder extends Binder {
        public DownloadManager2 getTaskList() {
            return taskList;
        }
    }
}
