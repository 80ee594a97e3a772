/*
 * Adds per-task failed, finished and paused events, each identified by the task uuid, to the HTTP
 * callback.
 */
package com.zenvidor.hongyan.android.downloader.core;

import com.zenvidor.hongyan.android.download.HttpCallback;

public interface DownloadCallback extends HttpCallback {

    void onTaskFailed(String uuid);

    void onTaskFinished(String uuid);

    void onTaskPaused(String uuid);

}
