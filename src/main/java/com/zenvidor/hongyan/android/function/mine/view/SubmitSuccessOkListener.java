/*
 * Confirm-button handler for the submission dialog. It dismisses the dialog, opens a fixed web
 * address through ToastUtils2.openUri, closes the join guide screen, then finishes the dialog's
 * host activity.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.view.View;

import com.zenvidor.hongyan.android.utils.ToastUtils2;

class SubmitSuccessOkListener implements View.OnClickListener {
    final LoadingDialog dialog;

    SubmitSuccessOkListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ToastUtils2.openUri(dialog.getContext(), "http://m.sampleapp.example", true);
        dialog.closeJoinGuide();
        dialog.activity.finish();
    }
}
