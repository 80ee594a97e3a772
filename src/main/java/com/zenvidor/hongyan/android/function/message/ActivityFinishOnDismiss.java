/*
 * Closes the owning conversation activity whenever the dialog it listens to is dismissed, for any
 * dismissal cause.
 */
package com.zenvidor.hongyan.android.function.message;

import android.content.DialogInterface;

class ActivityFinishOnDismiss implements DialogInterface.OnDismissListener {

    final ImConversationActivity activity;

    ActivityFinishOnDismiss(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
