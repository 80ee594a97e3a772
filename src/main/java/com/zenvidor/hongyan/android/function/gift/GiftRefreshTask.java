/*
 * Timed refresh for GiftManager, run on the Timer thread. With a network it clears needsRefresh
 * and refetches the catalogue and send lists; otherwise it sets needsRefresh so the next connected
 * event refetches.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.zenvidor.hongyan.android.utils.NetworkUtils2;

import java.util.TimerTask;

class GiftRefreshTask extends TimerTask {
    final GiftManager manager;

    GiftRefreshTask(GiftManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (NetworkUtils2.isNetworkAvailable(manager.context)) {
            manager.needsRefresh = false;
            manager.refreshGiftList();
            manager.refreshSendLists();
        } else {
            manager.needsRefresh = true;
        }
    }
}
