package com.zenvidor.hongyan.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on click, unless its activity is already finishing.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final Activity activity;
    final Dialog dialog;

    DialogDismissClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
