/*
 * Timer task that only posts message 2 to the controller's handler, moving each progress refresh
 * off the timer thread onto the handler's looper.
 */
package com.zenvidor.hongyan.android.media;

import java.util.TimerTask;

/**
 * 每隔一段时间更新一次进度
 */
class ProgressUpdateTask extends TimerTask {
    final MediaControllerFrame controller;

    ProgressUpdateTask(MediaControllerFrame controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.handler.sendEmptyMessage(2);
    }
}
