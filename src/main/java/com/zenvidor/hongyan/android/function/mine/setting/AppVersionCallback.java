/*
 * Handles the version request from SettingActivity. On success the bean is stored in appVersion
 * and the new-version icon is refreshed; on failure only the error message is shown.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class AppVersionCallback implements BaseRequest.ResponseListener<AppVersionBean> {

    final SettingActivity activity;

    AppVersionCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppVersionBean response) {
        // Assigned before the refresh, because refreshVersionView reads this field.
        activity.appVersion = response;
        activity.refreshVersionView();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
