package com.zenvidor.hongyan.android.activity;

import android.content.DialogInterface;

/**
 * Lets the update download go on in the background and closes the screen.
 */
class BackstageDownloadClickListener implements DialogInterface.OnClickListener {
    final ClientUpdateActivity activity;

    BackstageDownloadClickListener(ClientUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action is set on the shared service intent, replacing any earlier action, before the
        // intent is sent.
        activity.serviceIntent.setAction("action.backstage");
        activity.startService(activity.serviceIntent);
        // The service is not stopped here; only the screen closes.
        activity.finish();
    }
}
