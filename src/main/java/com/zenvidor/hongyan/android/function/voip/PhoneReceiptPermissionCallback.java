/*
 * Permission result handler for the receipt screen. Once at least two permissions are granted, it
 * loads the detail for the activity's voipBean. Any denial shows the permanently-denied toast,
 * whether or not alwaysDeniedPermission has entries.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.permission.PermissionUtils;

import java.util.List;

class PhoneReceiptPermissionCallback implements PermissionUtils.PermissionCallback {

    final PhoneReceiptActivity activity;

    PhoneReceiptPermissionCallback(PhoneReceiptActivity phoneReceiptActivity) {
        activity = phoneReceiptActivity;
    }

    @Override
    public void onGranted(List<String> grantedPermission) {
        // A grant list with fewer than two entries does nothing, so the detail load waits until
        // two or more permissions come back granted together.
        if (grantedPermission.size() >= 2) {
            activity.loadBeautyDetail(activity.voipBean);
        }
    }

    @Override
    public void onDenied(List<String> deniedPermission, List<String> alwaysDeniedPermission) {
        ToastUtils.showToastRes(R.string.permission_denied_forever_message);
    }
}
