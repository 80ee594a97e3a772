/*
 * Hides the PK result views, the winner and tie content, the tips view if there is one, and the
 * resulting image.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

class HideViewsTask implements Runnable {
    final PkController owner;

    HideViewsTask(PkController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        owner.resultView.setVisibility(View.GONE);
        owner.winnerContent.setVisibility(View.GONE);
        owner.tieContent.setVisibility(View.GONE);
        // Only tipsView is null-checked. The other four views must exist when this runs.
        if (owner.tipsView != null) {
            owner.tipsView.setVisibility(View.GONE);
        }
        owner.resultingImage.setVisibility(View.GONE);
        // mainHandler is static, so clearing it cancels every pending task and message posted to
        // it, including other queued PK tasks.
        PkController.mainHandler.removeCallbacksAndMessages(null);
    }
}
