/*
 * Shows download progress for the client-update download whose URL equals the service's taskUrl;
 * the uuid in msg.obj is not read, and each branch stops at the first URL match. Code 0 is posted
 * on any task change and searches the running list. Code 1 is posted on completion and searches
 * the finished (pending) list; it also toasts the file's absolute path over the current activity
 * before refreshing the notification.
 */
package com.zenvidor.hongyan.android.downloader.core;

import android.os.Handler;
import android.os.Message;

import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import java.io.File;

class ClientUpdateHandler extends Handler {
    final ClientUpdateService service;

    ClientUpdateHandler(ClientUpdateService service) {
        super();

        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                for (DownloadTask task : service.taskList.getTasks()) {
                    if (task.getUrl().equals(service.taskUrl)) {
                        service.updateNotification(task);
                        break;
                    }
                }
                break;
            case 1:
                for (DownloadTask task : service.taskList.getPendingTasks()) {
                    if (task.getUrl().equals(service.taskUrl)) {
                        File file = new File(task.getFileDirectory(), task.getFileName());
                        ToastUtils2.show(ActivityStackManager.getInstance().getCurrentActivity(),
                                file.getAbsolutePath());
                        service.updateNotification(task);
                        break;
                    }
                }
                break;
        }
    }
}
