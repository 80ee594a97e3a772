package com.zenvidor.hongyan.android.activity;

import android.content.DialogInterface;

import com.zenvidor.hongyan.android.downloader.core.DownloadTask;

/**
 * Cancels the update download and closes the screen.
 */
class StopDownloadClickListener implements DialogInterface.OnClickListener {
    final ClientUpdateActivity activity;

    StopDownloadClickListener(ClientUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.downloadService != null) {
            // Every listed task is paused, not only the update's. This step is skipped while the
            // service is unbound.
            for (DownloadTask task : activity.downloadService.getTasks()) {
                activity.downloadService.pauseTask(task);
            }
        }
        // The stop action is sent to the service even when it is not bound.
        activity.serviceIntent.setAction("action.stop");
        activity.startService(activity.serviceIntent);
        activity.finish();
    }
}
