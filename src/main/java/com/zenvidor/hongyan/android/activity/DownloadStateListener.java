package com.zenvidor.hongyan.android.activity;

import android.os.Message;

import com.zenvidor.hongyan.android.downloader.core.DownloadListener2;

/**
 * Passes download changes to the screen's handler: what 0 for progress, 1 for completion.
 */
class DownloadStateListener implements DownloadListener2 {
    final ClientUpdateActivity activity;

    DownloadStateListener(ClientUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskChanged(String uuid) {
        // Sent through the handler, so the views are updated on the handler's thread rather than
        // the caller's.
        Message.obtain(activity.handler, 0, uuid).sendToTarget();
    }

    @Override
    public void onTaskComplete(String uuid) {
        Message.obtain(activity.handler, 1, uuid).sendToTarget();
    }
}
