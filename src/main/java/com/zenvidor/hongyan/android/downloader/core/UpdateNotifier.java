/*
 * Listener on the client-update list that converts change and completion callbacks into messages 0
 * and 1 for ClientUpdateService's handler. The notification work then runs on the handler's thread
 * rather than on the download thread that reported the event.
 */
package com.zenvidor.hongyan.android.downloader.core;

import android.os.Message;
import android.util.Log;

class UpdateNotifier implements DownloadListener2 {
    final ClientUpdateService service;

    UpdateNotifier(ClientUpdateService service) {
        super();

        this.service = service;
    }

    @Override
    public void onTaskChanged(String uuid) {

        Message m = new Message();
        m.what = 0;
        m.obj = uuid;
        service.handler.sendMessage(m);
    }

    @Override
    public void onTaskComplete(String uuid) {

        Message m = new Message();
        m.what = 1;
        m.obj = uuid;
        Log.e(ClientUpdateService.TAG, "notifyTaskCompleted: " + uuid);
        service.handler.sendMessage(m);
    }

}
