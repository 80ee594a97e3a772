package com.zenvidor.hongyan.android.function.Invite;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;

/**
 * Handles a completed share on the UI thread: it hides the spinner, shows the success toast and
 * closes the dialog.
 */
class CompleteRunnable implements Runnable {
    final SharePlatformListener listener;

    CompleteRunnable(SharePlatformListener sharePlatformListener) {
        listener = sharePlatformListener;
    }

    @Override
    public void run() {
        listener.dialog.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToastRes(R.string.share_success);
        listener.dialog.dismiss();
    }
}
