/*
 * Turns download callbacks, keyed by task uuid, into change and completion notifications on one
 * DownloadManager2. Start and connect events pass no task object. The others look the task up
 * first, and a lookup that finds nothing still sends a change notification with a null task.
 */
package com.zenvidor.hongyan.android.downloader.core;

import android.util.Log;

import com.zenvidor.hongyan.android.download.ErrorMessages;

class DownloadCallbackAdapter implements DownloadCallback {
    final DownloadManager2 taskQueue;

    DownloadCallbackAdapter(DownloadManager2 taskQueue) {
        super();
        this.taskQueue = taskQueue;
    }

    @Override
    public void onStart(String uuid) {
        this.taskQueue.notifyTaskChanged(null, uuid);
    }

    @Override
    public void onTaskFailed(String uuid) {
        DownloadTask task = this.taskQueue.findTaskById(uuid);

        if (task != null && task.isFailed()) {
            Log.i(DownloadManager2.TAG, task.getDisplayName() + " task failed");
        } else if (task != null) {
            Log.i(DownloadManager2.TAG, task.getDisplayName() + " task not failed");
        }
        this.taskQueue.notifyTaskChanged(task, uuid);
    }

    @Override
    public void onTaskFinished(String uuid) {
        DownloadTask task = this.taskQueue.findTaskById(uuid);
        if (task != null && task.isCompleted()) {
            Log.i(DownloadManager2.TAG, task.getFileName() + " finished");
            // A finished task leaves the running list and joins the pending list before listeners
            // hear of completion, so ClientUpdateHandler's code-1 search over pending tasks can
            // find it.
            this.taskQueue.tasks.remove(task);
            this.taskQueue.pendingTasks.add(task);
            this.taskQueue.notifyTaskComplete(task, uuid);
        } else {
            if (task != null) {
                Log.i(DownloadManager2.TAG, task.getFileName() + " not finished");
            }
            this.taskQueue.notifyTaskChanged(task, uuid);
        }
    }

    /**
     * FileDownloadTask also calls this about once a second during transfer, so it doubles as the
     * progress tick.
     */
    @Override
    public void onTaskPaused(String uuid) {
        DownloadTask task = this.taskQueue.findTaskById(uuid);
        this.taskQueue.notifyTaskChanged(task, uuid);
    }

    @Override
    public void onConnected(String uuid) {
        this.taskQueue.notifyTaskChanged(null, uuid);
    }

    @Override
    public void onError(int error, String uuid) {
        Log.i(DownloadManager2.TAG,"onError uuid :"+uuid);
        DownloadTask task = this.taskQueue.findTaskById(uuid);
        if (task != null) {
            // The readable error text is kept in the referer field, which ClientUpdateService
            // displays for tasks in state 5.
            task.setReferer(ErrorMessages.getErrorMessage(error));
        }
        this.taskQueue.notifyTaskChanged(task, uuid);
    }
}
