/*
 * Apply-button handler: with a bound mobile it sends the apply request at once; otherwise it shows
 * a bind-phone dialog whose OK button only closes it.
 */
package com.zenvidor.hongyan.android.function.buy.callcharge;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class ApplyClickListener implements View.OnClickListener {
    final CallChargeApplyActivity activity;

    ApplyClickListener(CallChargeApplyActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        // isBound turns true only when the mobile fetch started in onCreate succeeds, so a tap
        // before that reply shows the dialog.
        if (activity.isBound) {
            activity.requestApply();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitle(R.string.title_bindphone);
            dialog.setDescriptionRes(R.string.msg_goto_bind_mobile);
            dialog.setOkButtonRes(R.string.str_ikown, new BindDialogDismissListener(this, dialog));
            dialog.show();

        }
    }
}
