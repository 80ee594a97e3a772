/*
 * On bind, takes the PluginDownloadService from its local binder, stores it in the manager and
 * attaches the manager's listener.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class DownloadServiceConnection implements ServiceConnection {
    final DownloadManager manager;

    DownloadServiceConnection(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        PluginDownloadService.DownloadBinder binder = (PluginDownloadService.DownloadBinder) iBinder;
        manager.service = binder.getService();
        manager.service.setListener(manager.listener);
        // Starts a download only when the service has no task, so rebinding while one runs keeps
        // that task.
        if (manager.service.getDownloadTask() == null) {
            manager.service.startDownload(manager.downloadUrl);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Cleared so that the manager no longer holds the unbound service.
        manager.service = null;
    }
}
