/*
 * Relays DownloadTask callbacks to the service's optional listener and keeps the service's
 * foreground notification in step. Each progress update re-posts the notification under
 * DownloadManager.notificationId. Success, failure and cancel take the service out of the
 * foreground and remove the notification, while pause leaves it shown.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

class ServiceDownloadListener implements DownloadListener2 {
    final PluginDownloadService service;

    ServiceDownloadListener(PluginDownloadService service) {
        this.service = service;
    }

    @Override
    public void onFailure() {
        if (service.listener != null) {
            service.listener.onFailure();
        }
        service.stopForeground(true);
    }

    @Override
    public void onPaused() {
        if (service.listener != null) {
            service.listener.onPaused();
        }
    }

    @Override
    public void onCanceled() {
        if (service.listener != null) {
            service.listener.onCanceled();
        }
        service.stopForeground(true);
    }

    @Override
    public void onProgress(int progress) {
        if (service.listener != null) {
            service.listener.onProgress(progress);
        }
        // Reusing one id updates the same notification in place instead of stacking new ones.
        service.getNotificationManager().notify(DownloadManager.notificationId, service.buildNotification(ResourceUtils.getString2(R.string.str_download_call_plugin), progress));
    }

    @Override
    public void onSuccess(String filePath) {
        if (service.listener != null) {
            service.listener.onSuccess(filePath);
        }
        service.stopForeground(true);
    }
}
