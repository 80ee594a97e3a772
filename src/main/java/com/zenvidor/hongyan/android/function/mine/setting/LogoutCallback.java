/*
 * Handles the logout request from SettingActivity. Success and failure both call
 * activity.logout(), so the local session ends and the login screen opens even when the server
 * call fails.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class LogoutCallback implements BaseRequest.ResponseListener<String> {

    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.logout();
    }

    @Override
    public void onError2(RequestError error) {
        activity.logout();
    }
}
