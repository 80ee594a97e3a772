/*
 * Timer job that calls refreshSpeeds(1) on each run and stops the queue's timer once that reports
 * no unfinished task.
 */
package com.zenvidor.hongyan.android.downloader.core;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {

    final DownloadManager2 queue;

    TimeoutTask(DownloadManager2 queue) {
        super();
        this.queue = queue;
    }

    @Override
    public void run() {
        boolean hasUnfinishedTask = this.queue.refreshSpeeds(1);
        if (!hasUnfinishedTask) {
            this.queue.stopTimer();
        }
    }

}
