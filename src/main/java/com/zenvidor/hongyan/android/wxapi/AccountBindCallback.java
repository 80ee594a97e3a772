/*
 * Reports the outcome of an account-binding request by posting an AccountSafeEvent through
 * sfApplication, marked as a success or as an error that carries the request's message; both paths
 * use type 3.
 */
package com.zenvidor.hongyan.android.wxapi;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.AccountSafeEvent;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class AccountBindCallback implements BaseRequest.ResponseListener<JSONObject> {
    final WxLoginCallback loginCallback;

    AccountBindCallback(WxLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        AccountSafeEvent event = new AccountSafeEvent();
        event.error = false;
        event.type = 3;
        sfApplication.postEvent(event);
    }

    @Override
    public void onError2(RequestError error) {
        // A new event is built for each response, so no state carries over between calls.
        AccountSafeEvent event = new AccountSafeEvent();
        event.error = true;
        event.type = 3;
        // Only the error path sets message; success events keep its default value.
        event.message = error.getMessage();
        sfApplication.postEvent(event);
    }
}
