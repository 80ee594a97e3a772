/*
 * Posted by ProgressTimerTask to the loading layout so the layout is made visible on the UI
 * thread.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class ShowProgressRunnable implements Runnable {

    final ProgressTimerTask task;

    ShowProgressRunnable(ProgressTimerTask task){
        this.task=task;
    }
    @Override
    public void run() {
        task.activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
