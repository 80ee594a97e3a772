/*
 * Ties the host activity's lifetime to the comment dialog: every dismissal, whichever button
 * caused it, finishes the activity.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final CallCommentDialog dialog;
    DialogDismissListener(CallCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.finishActivity();
    }
}
