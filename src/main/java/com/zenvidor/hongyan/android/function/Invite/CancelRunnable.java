/*
 * Runs after a share is cancelled. It hides the share dialog's loading bar, shows the
 * cancel_invite text as a toast, and then dismisses the dialog, all through the listener's dialog
 * field.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class CancelRunnable implements Runnable {
    final SharePlatformListener listener;

    CancelRunnable(SharePlatformListener sharePlatformListener) {
        listener = sharePlatformListener;
    }

    @Override
    public void run() {
        listener.dialog.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToast(ResourceUtils.getString2(R.string.cancel_invite));
        listener.dialog.dismiss();
    }
}
