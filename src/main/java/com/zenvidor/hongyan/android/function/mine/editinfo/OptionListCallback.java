/*
 * Receives an option list from the server and stores it as the activity's cityList, discarding the
 * first entry; errors show the server's message as a toast.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class OptionListCallback implements BaseRequest.ResponseListener<List<String>> {
    final EditinfoActivity activity;

    OptionListCallback(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> list) {
        activity.cityList = list;
        // remove(0) alters the same list that cityList now holds; an empty list would throw here.
        activity.cityList.remove(0);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
