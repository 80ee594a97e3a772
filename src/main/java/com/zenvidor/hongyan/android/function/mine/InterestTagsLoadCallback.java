/*
 * Receives the full hobby list, builds the tag adapter from it and stores it as allHobbies, which
 * InterestSelectListener uses to map the "hobbys" extra to indexes. On error it only shows the
 * message.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class InterestTagsLoadCallback implements BaseRequest.ResponseListener<List<String>> {
    final InterestSelectActivity activity;

    @Override
    public void onSuccess(List<String> hobbies) {
        // The adapter is built before allHobbies is stored, so any code run by setupTagAdapter
        // still sees the old value of allHobbies.
        this.activity.setupTagAdapter(hobbies);
        this.activity.allHobbies = hobbies;
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }

    InterestTagsLoadCallback(InterestSelectActivity activity) {
        this.activity = activity;
    }
}
