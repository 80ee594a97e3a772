package com.zenvidor.hongyan.android.activity;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.OtherDeviceLoginDialog;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Result of the session check: when the session is gone, tells the user the account was signed
 * in on another device.
 */
class RongLoginCallback implements BaseRequest.ResponseListener<String> {
    final IActivity activity;

    RongLoginCallback(IActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tokens) {
    }

    @Override
    public void onError2(RequestError requestError) {
        // A finishing activity cannot show a new dialog, so nothing is shown.
        if (activity.isFinishing()) {
            return;
        }
        OtherDeviceLoginDialog dialog = new OtherDeviceLoginDialog(activity, R.style.ShutUpStyle);
        // Neither an outside touch nor back closes it, so the user has to use the dialog's own
        // controls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // Called after show(), once the dialog window exists.
        activity.adjustDialogWidth(dialog);
    }
}
