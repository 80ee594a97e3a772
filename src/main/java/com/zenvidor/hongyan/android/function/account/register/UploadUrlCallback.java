package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Receives the upload address for the avatar and starts the upload through the fragment. On
 * failure it ends the fragment's progress and shows a registration failure toast.
 */
class UploadUrlCallback implements BaseRequest.ResponseListener<String> {
    final RegisterFragment fragment;

    UploadUrlCallback(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    public void onSuccess(String response) {
        // The response string is passed unchanged to uploadAvatar.
        this.fragment.uploadAvatar(response);
    }

    public void onError2(RequestError error) {
        this.fragment.listener.onFinished();
        ToastUtils.showToastRes(R.string.str_register_faild);
    }
}
