/*
 * Applies the live status result to NoticeActivity. The spinner is hidden on both paths, and on
 * success the switch is checked only for 1, so 0 or 2 leave it unchecked.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import android.view.View;

import com.zenvidor.hongyan.android.utils.callback.ApiCallback;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class NoticeStatusCallback implements ApiCallback<Integer> {

    final NoticeActivity activity;

    NoticeStatusCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer result) {
        activity.progressBar.setVisibility(View.GONE);
        activity.hongyanLiveSwitch.setChecked(result == 1);
    }

    @Override
    public void onError(RequestError error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
