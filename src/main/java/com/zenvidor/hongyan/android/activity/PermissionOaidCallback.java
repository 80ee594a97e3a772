/*
 * Receives the OAID lookup result for the permission screen and saves a non-empty value in the app
 * config. Whether or not it saved a value, it then moves on to the launch page and closes the
 * permission activity.
 */
package com.zenvidor.hongyan.android.activity;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.utils.oaid.OaidListener;

 class PermissionOaidCallback implements OaidListener {
     final PermissionActivity activity;
     PermissionOaidCallback(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOaidReceived(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            sfApplication.getInstance().appConfig.setString("android_oaid_value", oaid);
            sfApplication.getInstance().appConfig.commitEdits();
        }

        LaunchPageActivity.start(PermissionOaidCallback.this.activity);
        PermissionOaidCallback.this.activity.finish();
    }
}
