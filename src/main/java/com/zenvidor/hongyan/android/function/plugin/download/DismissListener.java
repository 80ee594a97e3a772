/*
 * Dismiss handler that finishes the stored Activity once the dialog closes, so dismissing the
 * dialog also ends that screen.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import android.app.Activity;
import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final DownloadManager manager;
    final Activity activity;

    DismissListener(DownloadManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // With a null activity, dismissal has no further effect.
        if (null != activity) {
            activity.finish();
        }
    }
}
