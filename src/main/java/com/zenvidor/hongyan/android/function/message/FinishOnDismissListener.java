package com.zenvidor.hongyan.android.function.message;

import android.content.DialogInterface;

/**
 * Ends the conversation screen as soon as the dialog goes away, by any means.
 */
class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final ImConversationActivity activity;

    FinishOnDismissListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        activity.finish();
    }
}
