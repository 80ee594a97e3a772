package com.zenvidor.hongyan.android.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zenvidor.hongyan.android.downloader.core.ClientUpdateService;
import com.zenvidor.hongyan.android.downloader.core.DownloadTask;

/**
 * Takes the download list from the update service and listens to it.
 */
class DownloadServiceConnection implements ServiceConnection {
    final ClientUpdateActivity activity;

    DownloadServiceConnection(ClientUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.downloadService = ((ClientUpdateService.ClientUpdateBinder) service).getTaskList();
        // The listener is added before the scan below, so a change in between is reported rather
        // than missed.
        activity.downloadService.addListener(activity.downloadListener);
        // A task may have changed (or failed) before the screen was bound: hand on its state now.
        for (DownloadTask task : activity.downloadService.getTasks()) {
            // Only tasks for this screen's URL are reported; other tasks in the service are
            // ignored.
            if (task.getUrl().equals(activity.downloadUrl)) {
                activity.downloadListener.onTaskChanged(task.getUuid());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Once this is null, the progress handler and the stop button skip the service.
        activity.downloadService = null;
    }
}
