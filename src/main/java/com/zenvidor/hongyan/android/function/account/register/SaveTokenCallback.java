/*
 * Receives a string response: on success it saves it as the account's Rong token and has the
 * registration activity connect, and on failure it hides the activity's loading view and shows the
 * error message.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class SaveTokenCallback implements BaseRequest.ResponseListener<String> {

    final QRegisterActivity activity;

    SaveTokenCallback(QRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        AccountManager.getInstance().setRongToken(content);
        activity.connectRongIm();
    }

    @Override
    public void onError2(RequestError error) {
        // Only this failure path hides the loading view; onSuccess leaves it showing.
        activity.loadingRl.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
    }
}
