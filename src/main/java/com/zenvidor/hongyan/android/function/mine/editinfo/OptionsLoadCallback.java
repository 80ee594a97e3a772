/*
 * Stores a fetched string list as PerfectInfoActivity's interestList and shows the server message
 * on failure.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class OptionsLoadCallback implements BaseRequest.ResponseListener<List<String>> {
    final PerfectInfoActivity activity;

    OptionsLoadCallback(PerfectInfoActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onSuccess(List<String> data) {
        activity.interestList = data;
        // The list is changed in place and its first entry dropped, so ["a","b","c"] is stored as
        // ["b","c"]; it must hold at least one entry.
        activity.interestList.remove(0);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMsg());
    }
}
