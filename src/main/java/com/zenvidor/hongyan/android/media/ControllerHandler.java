/*
 * Runs controller work on the handler's thread: message 1 hides the controller, and message 2
 * refreshes progress, then re-arms the progress timer only while the controller shows and the user
 * is not seeking.
 */
package com.zenvidor.hongyan.android.media;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {
    final MediaControllerFrame controller;

    ControllerHandler(MediaControllerFrame controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                controller.hide();
                break;
            case 2:
                controller.updateProgress();
                if (!controller.userSeeking && controller.showing) {
                    controller.startProgressTimer();
                }
                break;
            default:
                break;
        }
    }
}
