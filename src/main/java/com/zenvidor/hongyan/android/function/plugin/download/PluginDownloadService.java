/*
 * Bound service that runs at most one DownloadTask at a time and shows it in a foreground
 * notification. A client binds through DownloadBinder, sets a DownloadListener2 and calls
 * startDownload. Task events go to a ServiceDownloadListener built with this service, and the
 * client's listener is kept in the listener field. A second start is ignored until reset clears
 * the task, listener and URL.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.network.StorageUtils;

import java.io.File;

public class PluginDownloadService extends Service {

    private DownloadTask downloadTask;

    private String url;

    com.zenvidor.hongyan.android.function.plugin.download.DownloadListener2 listener;

    /**
     * Each DownloadTask gets this listener rather than the client's.
     */
    private DownloadListener2 taskListener=new ServiceDownloadListener(this);

    private PluginDownloadService.DownloadBinder binder = new PluginDownloadService.DownloadBinder();

    public class DownloadBinder extends Binder {

        public PluginDownloadService getService() {
            return PluginDownloadService.this;
        }
    }

    final NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    public void pauseDownload() {
        if (downloadTask != null) {
            downloadTask.pauseDownload();
        }
    }

    //重置异步下载任务、监听及下载地址
    public void reset(){
        downloadTask = null;
        listener = null;
        url = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    public void startDownload(String url) {
        //避免重复下载任务
        if (downloadTask != null) return;

        this.url = url;
        // Without a listener, no task or notification is created, but url is still stored and the
        // toast below still shows.
        if (listener != null) {
            downloadTask = new DownloadTask(getApplicationContext(), taskListener);
            downloadTask.execute(this.url);
            startForeground(DownloadManager.notificationId, buildNotification(ResourceUtils.getString2(R.string.str_download_call_plugin), 0));
        }
        Toast.makeText(this, ResourceUtils.getString2(R.string.str_download_call_plugin), Toast.LENGTH_SHORT).show();
    }

    public void cancelDownload() {
        // A running task handles its own cancel; the file is deleted here only when no task exists
        // but a URL is still held.
        if (downloadTask != null) {
            downloadTask.cancelDownload();
        } else {
            if (url != null) {
                // 取消下载时需将文件删除
                String fileName = url.substring(url.lastIndexOf("/"));
                String directory = StorageUtils.getPluginDir(this);
                File file = new File(directory + fileName);
                if (file.exists()) {
                    file.delete();
                }
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    Notification buildNotification(String title, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.hongyan_icon);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hongyan_icon);
        builder.setLargeIcon(bitmap);
        builder.setContentTitle(title);
        // Progress of 0 or below leaves out the text and bar; 42 shows "42%" and a bar at 42 of
        // 100.
        if (progress > 0) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
        }
        return builder.build();
    }
}
