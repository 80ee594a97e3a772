/*
 * Click handler for the OtherDeviceLoginDialog button. Unless the dialog's activity is finishing,
 * it dismisses the dialog and opens login through LoginNavigator.gotoLoginByRole.
 */
package com.zenvidor.hongyan.android.application;

import android.app.Activity;
import android.view.View;

import com.zenvidor.hongyan.android.common.LoginNavigator;

class DismissClickListener implements View.OnClickListener {
    final OtherDeviceLoginDialog dialog;

    DismissClickListener(OtherDeviceLoginDialog otherDeviceLoginDialog) {
        this.dialog = otherDeviceLoginDialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog's context must be an Activity, or this cast fails.
        if (!((Activity) this.dialog.context).isFinishing()) {
            this.dialog.dismiss();
            LoginNavigator.gotoLoginByRole(this.dialog.context);
        }
    }
}
