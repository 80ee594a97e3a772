/*
 * Runnable that QuickMatchView posts after a match. It shows the gold-not-enough dialog, then
 * clears every pending post on the view's handler.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

/**
 * 弹出充值提示框
 *
 */

class ShowGoldDialogTask implements Runnable {

    final QuickMatchView view;

    ShowGoldDialogTask(QuickMatchView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showGoldNotEnoughDialog();
        view.handler.removeCallbacksAndMessages(null);
    }
}
