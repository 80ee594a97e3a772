/*
 * Counts controller.waitSeconds down once per second on the manager's handler, then ends or renews
 * the wait. At zero it restores max_wait_seconds and removes its own pending posts. With no
 * remaining count it disconnects and shows the no-data dialog; otherwise it disconnects only when
 * the peer has not accepted.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.CallProxy;
import com.zenvidor.hongyan.android.function.voip.VoipManager;

class CountdownTask implements Runnable {

    final QuickMatchManager controller;

    CountdownTask(QuickMatchManager quickMatchController) {
        controller = quickMatchController;
    }

    @Override
    public void run() {
        if (controller.waitSeconds == 0) {
            controller.waitSeconds = controller.currentMatch.getMax_wait_seconds();
            controller.handler.removeCallbacks(this);
            if (controller.currentMatch.getRemain_count() == 0) {
                CallProxy.getInstance().onCallDisconnected(CallEndReason.QUICK_MATCH_NO_RESPONSE);
                controller.showNoDataDialog();
                return;
            }
            if (!VoipManager.getInstance().isPeerAccepted()) {
                // 无人接听
                CallProxy.getInstance().onCallDisconnected(CallEndReason.QUICK_MATCH_NO_RESPONSE);
            } else {
                controller.refreshWaitSeconds();
            }
            return;
        }
        // Starting from 3, the task runs at 0, 1, 2 and 3 seconds, and the fourth run takes the
        // zero branch.
        controller.waitSeconds--;
        controller.handler.postDelayed(this, 1000);
    }
}
