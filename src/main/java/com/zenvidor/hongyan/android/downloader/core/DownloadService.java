/*
 * Started service that owns the DownloadManager singleton's lifetime and accepts new downloads by
 * intent action. onCreate initializes the manager and loads stored tasks when none exists;
 * onDestroy releases it, which pauses unfinished tasks. Each of the three actions reads a
 * DownloadTask from the "data" extra, tags it through setChecksum, stores it with DownloadTaskDao
 * and adds it to the matching list. The video and flow actions first skip tasks the database
 * already holds.
 */
package com.zenvidor.hongyan.android.downloader.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.zenvidor.hongyan.android.database.DownloadTaskDao;

public class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    /**
     * The null check keeps a manager already created elsewhere, such as by ClientUpdateService,
     * instead of reloading it.
     */
    private synchronized void initDownloadManager() {

        if (DownloadManager.getInstance() != null)
            return;

        DownloadTaskDao.getInstance();

        DownloadManager.initialize();
        DownloadManager.getInstance().loadTasks();
    }

    private synchronized void releaseDownloadManager() {
        if (DownloadManager.getInstance() == null)
            return;
        DownloadManager.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, " onBind");
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, " onCreate");
        initDownloadManager();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, " onDestroy");
        releaseDownloadManager();
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.v(TAG, "onStart");
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        DownloadTask task;
        DownloadManager2 tasks;
        if ("smc.ng.downloader.add".equals(action)) {
            // The task must arrive as a serializable extra; if it is missing, the call ends.
            task = (DownloadTask) intent.getSerializableExtra("data");
            tasks = DownloadManager.getInstance().getVideoTasks();
            if (task == null || tasks == null) {
                return;
            }
            task.setChecksum("video");
            // Skipped when the DAO reports a record matching the type and retry-count values, or
            // any record with the same URL. Such duplicates are neither stored nor queued.
            if (DownloadTaskDao.getInstance().existsByContentTypeAndVideoId(task.getType(),
                    task.getRetryCount()) || DownloadTaskDao.getInstance()
                    .existsByUrl(task.getUrl())) {
                return;
            }
            DownloadTaskDao.getInstance().insert(task);
            tasks.addTask(task);
        } else if ("com.zenvidor.hongyan.android.downloader.clientupdate".equals(action)) {
            task = (DownloadTask) intent.getSerializableExtra("data");
            tasks = DownloadManager.getInstance().getClientUpdateTasks();
            if (task == null || tasks == null) {
                return;
            }
            task.setChecksum("clientupdate");
            // Client-update tasks are stored and queued with no duplicate check.
            DownloadTaskDao.getInstance().insert(task);
            tasks.addTask(task);
        } else if ("smc.ng.downloader.flow".equals(action)) {
            task = (DownloadTask) intent.getSerializableExtra("data");
            tasks = DownloadManager.getInstance().getFlowTasks();
            if (task == null || tasks == null) {
                return;
            }
            task.setChecksum("flow");
            //根据Url去重
            if (DownloadTaskDao.getInstance().existsByUrl(task.getUrl())) {
                return;
            }
            DownloadTaskDao.getInstance().insert(task);
            tasks.addTask(task);
        }
    }

    /**
     * Empty binder: binding gives only a handle, with no methods.
     */
    public class DownloadBinder extends Binder {
    }
}
