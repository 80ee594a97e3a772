/*
 * Handles the rating URL request that SettingActivity sends when no app market can take its
 * intent. The returned string is opened as a web page, and an error shows its message as a toast.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class AppScoreCallback implements BaseRequest.ResponseListener<String> {

    final SettingActivity activity;

    AppScoreCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        WebviewActivity.open(activity, response);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
