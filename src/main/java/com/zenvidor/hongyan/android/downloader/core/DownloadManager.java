/*
 * Process-wide holder of three DownloadManager2 lists, for video, client-update and flow
 * downloads. initialize creates the singleton at most once. getInstance returns null before that
 * and after release. loadTasks fills the lists from the database, and release pauses every
 * unfinished task before dropping the instance.
 */
package com.zenvidor.hongyan.android.downloader.core;

import android.util.Log;

import com.zenvidor.hongyan.android.database.DownloadTaskDao;

import java.util.ArrayList;

public class DownloadManager {

    private static final String TAG = "";

    private static DownloadManager instance;

    private DownloadManager2 videoTasks = new DownloadManager2();
    private DownloadManager2 clientUpdateTasks = new DownloadManager2();
    private DownloadManager2 flowTasks = new DownloadManager2();

    private DownloadManager() {
    }

    public static void initialize() {
        if (instance == null) {
            instance = new DownloadManager();
        }
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Pauses unfinished tasks in all three lists, then clears the instance so the next initialize
     * starts with empty lists.
     */
    public static void release() {
        if (instance != null) {
            instance.clearTasks();
        }
        instance = null;
    }

    public DownloadManager2 getFlowTasks() {
        return this.flowTasks;
    }

    public DownloadManager2 getClientUpdateTasks() {
        return this.clientUpdateTasks;
    }

    public DownloadManager2 getVideoTasks() {
        return this.videoTasks;
    }

    /**
     * Runs one query per list on the type column, with the values video, clientupdate and flow.
     */
    public void loadTasks() {
        queryTasks(videoTasks, "type=?",
                new String[]{"video"});
        queryTasks(clientUpdateTasks, "type=?",
                new String[]{"clientupdate"});
        queryTasks(flowTasks, "type=?",
                new String[]{"flow"});
    }

    public void clearTasks() {
        for (DownloadTask task : videoTasks.getTasks()) {
            videoTasks.pauseTask(task);
        }
        for (DownloadTask task : clientUpdateTasks.getTasks()) {
            clientUpdateTasks.pauseTask(task);
        }
        for (DownloadTask task : flowTasks.getTasks()) {
            flowTasks.pauseTask(task);
        }
    }

    /**
     * Adds directly into the lists the manager's getters return. Completed rows go to the pending
     * list with state forced to 4, the same finished state FileDownloadTask sets; all other rows
     * go to the running list.
     */
    private void queryTasks(DownloadManager2 manager, String selection, String[] selectionArgs) {
        ArrayList<DownloadTask> temp =
                DownloadTaskDao.getInstance().queryTasks(selection, selectionArgs);
        ArrayList<DownloadTask> completed = manager.getPendingTasks();
        ArrayList<DownloadTask> incomplete = manager.getTasks();
        int size = temp.size();
        for (int i = 0; i < size; i++) {
            DownloadTask task = temp.get(i);
            Log.i(TAG, "isFinished " + task.isCompleted());
            if (task.isCompleted()) {
                task.setState(4);
                completed.add(task);
            } else {
                incomplete.add(task);
            }
        }
    }
}
