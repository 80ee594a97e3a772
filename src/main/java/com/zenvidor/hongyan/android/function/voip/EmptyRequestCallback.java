/*
 * Response listener whose success and error callbacks both do nothing, so a request given this
 * listener runs with no follow-up in the activity.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class EmptyRequestCallback implements BaseRequest.ResponseListener<Void> {


    final FakeCallActivity activity;

    EmptyRequestCallback(FakeCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void r) {
    }

    @Override
    public void onError2(RequestError errorBean) {
    }
}
