/*
 * Timer task that ClickStatsManager.start schedules. Each run calls loadEntries on the Timer's
 * background thread to begin one upload cycle.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

    final ClickStatsManager owner;

    RefreshTask(ClickStatsManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadEntries();
    }
}
