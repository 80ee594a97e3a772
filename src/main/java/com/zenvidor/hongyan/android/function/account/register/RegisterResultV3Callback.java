/*
 * Handles the first registration request of QRegisterV3Activity. A successful string result is
 * passed as the key to uploadAvatarThenRegister. Any error hides loadingLayout and shows a
 * registration failure toast.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class RegisterResultV3Callback implements BaseRequest.ResponseListener<String> {

    final QRegisterV3Activity activity;

    RegisterResultV3Callback(QRegisterV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key) {
        // loadingLayout is not hidden on success; later steps in the chain decide when it goes
        // away.
        activity.uploadAvatarThenRegister(key);
    }

    @Override
    public void onError2(RequestError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        ToastUtils.showToastRes(R.string.str_register_faild);
    }
}
