package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Receives a new RongIM token, stores it, and reconnects; on an error the progress bar is hidden
 * and the reason shown.
 */
class UploadTokenCallback implements BaseRequest.ResponseListener<String> {
    final RegisterInfoActivity activity;

    UploadTokenCallback(RegisterInfoActivity registerInfoActivity) {
        this.activity = registerInfoActivity;
    }

    @Override
    public void onSuccess(String responseString) {
        // The token must be stored first because connectRongIM reads it back from AccountManager.
        AccountManager.getInstance().setRongToken(responseString);
        activity.connectRongIM();
    }

    @Override
    public void onError2(RequestError requestError) {
        activity.loadingBar.setVisibility(View.GONE);
        ToastUtils2.showToast(requestError.getMessage());
    }
}
