/*
 * Handles a string response for the V3 registration activity: success stores it as the account's
 * Rong token and calls connectRongIM, and failure hides the activity's loading layout and shows
 * the request's error message.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class SaveTokenV3Callback implements BaseRequest.ResponseListener<String> {

    final QRegisterV3Activity activity;

    SaveTokenV3Callback(QRegisterV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        AccountManager.getInstance().setRongToken(content);
        activity.connectRongIM();
    }

    @Override
    public void onError2(RequestError error) {
        // The loading layout is hidden only on failure; onSuccess leaves it visible.
        activity.loadingLayout.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
    }
}
