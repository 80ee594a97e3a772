/*
 * Adapts the application's InitCallback for PermissionActivity: once initialization reports
 * completion, control passes to the activity's checkOaidAndStart.
 */
package com.zenvidor.hongyan.android.activity;

import com.zenvidor.hongyan.android.application.sfApplication;

 class PermissionReadyCallback implements com.zenvidor.hongyan.android.application.InitCallback {
     final PermissionActivity activity;
     PermissionReadyCallback(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.checkOaidAndStart();
    }
}
