/*
 * Receives ShareSDK platform callbacks for the share dialog and posts each outcome through the
 * dialog's runOnUiThread2. Cancel maps to CancelRunnable, completion to CompleteRunnable, and an
 * error to DismissRunnable.
 */
package com.zenvidor.hongyan.android.function.Invite;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class SharePlatformListener implements PlatformActionListener {
    final ShareInviteDialog dialog;

    SharePlatformListener(ShareInviteDialog shareInviteDialog) {
        this.dialog = shareInviteDialog;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancel, completion and error are posted to the UI thread because they touch views.
        dialog.runOnUiThread2(new CancelRunnable(this));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        dialog.runOnUiThread2(new CompleteRunnable(this));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The error is printed to the log before the dialog is dismissed. The user sees no
        // message, unlike on cancel.
        throwable.printStackTrace();
        dialog.runOnUiThread2(new DismissRunnable(this));
    }
}
