package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * The server accepted the mobile and code pair; the collected data goes on to the video step.
 */
class RegisterCallback implements BaseRequest.ResponseListener<String> {
    /**
     * The values are captured when the request is made, so later edits to the form do not change
     * what is passed on.
     */
    final FillInformationFragment fragment;
    final String name;
    final String mobile;
    final String code;
    final String password;
    final String referee;

    RegisterCallback(FillInformationFragment fragment, String name, String mobile, String code, String password, String referee) {
        this.fragment = fragment;
        this.name = name;
        this.mobile = mobile;
        this.code = code;
        this.password = password;
        this.referee = referee;
    }

    @Override
    public void onSuccess(String result) {
        // The reply can arrive after the user has left this step; the data is then dropped instead
        // of moving on.
        if (fragment.isDetached() || fragment.stepListener == null) {
            return;
        }
        fragment.stepListener.onBasicInfoSubmitted(name, mobile, code, password, referee);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
