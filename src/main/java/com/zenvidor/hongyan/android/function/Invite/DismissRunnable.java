/*
 * Runs when sharing fails. It hides the share dialog's loading bar and dismisses the dialog, and
 * unlike CancelRunnable it shows no toast.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.view.View;

class DismissRunnable implements Runnable {
    final SharePlatformListener listener;

    DismissRunnable(SharePlatformListener sharePlatformListener) {
        listener = sharePlatformListener;
    }

    @Override
    public void run() {
        listener.dialog.loadingBar.setVisibility(View.GONE);
        listener.dialog.dismiss();
    }
}
