/*
 * Handles cancelling the submission dialog: it dismisses the dialog, closes the join guide screen
 * through the activity stack, then finishes the dialog's host activity.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.content.DialogInterface;

class SubmitSuccessCancelListener implements DialogInterface.OnCancelListener {
    final LoadingDialog dialog;

    SubmitSuccessCancelListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
        this.dialog.closeJoinGuide();
        this.dialog.activity.finish();
    }
}
