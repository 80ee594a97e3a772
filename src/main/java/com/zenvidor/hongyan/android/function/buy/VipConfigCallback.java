/*
 * Delivers the SVIP config response to VipPayDialog and then to an optional listener; errors are
 * shown as a toast and reported as a failure.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class VipConfigCallback implements BaseRequest.ResponseListener<VIPConfigKlBean> {
    final VipPayDialog dialog;
    final VipPayDialog.VipConfigLoadListener listener;

    VipConfigCallback(VipPayDialog payDialog, VipPayDialog.VipConfigLoadListener vipConfigLoadListener) {
        dialog = payDialog;
        listener = vipConfigLoadListener;
    }

    @Override
    public void onSuccess(VIPConfigKlBean response) {
        // Applied first, so the listener sees payConfig already set.
        dialog.applyVipConfig(response);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
        // payConfig keeps whatever it held before.
        if (listener != null) {
            listener.onFailure();
        }
    }
}
