/*
 * Receives the result of the call permission request and starts the call only when enough
 * permissions were granted.
 */
package com.zenvidor.hongyan.android.voipcall;

import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.permission.PermissionUtils;

import java.util.List;

final class CallPermissionCallback implements PermissionUtils.PermissionCallback {
    final Context context;
    final VoipBean bean;

    CallPermissionCallback(Context context, VoipBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onGranted(List<String> granted) {
        // At least two granted permissions are required; with fewer, nothing happens and no
        // message is shown.
        if (granted.size() >= 2) {
            VoipCallHelper.startCall(context, bean);
        }
    }

    @Override
    public void onDenied(List<String> denied, List<String> deniedForever) {
        // The same message is shown for every denial, whether or not any permission was denied
        // forever.
        ToastUtils.showToastRes(R.string.permission_denied_forever_message);
    }
}
