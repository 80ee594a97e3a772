/*
 * Handles the first registration request of QRegisterActivity. A successful string result is
 * passed as the key to uploadAvatarThenSubmit. An error hides loadingRl and shows a registration
 * failure toast.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class RegisterResultCallback implements BaseRequest.ResponseListener<String> {

    final QRegisterActivity activity;

    RegisterResultCallback(QRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key) {
        // The loading panel is left visible on success, so it stays up while the next step runs.
        activity.uploadAvatarThenSubmit(key);
    }

    @Override
    public void onError2(RequestError error) {
        activity.loadingRl.setVisibility(View.GONE);
        ToastUtils.showToastRes(R.string.str_register_faild);
    }
}
