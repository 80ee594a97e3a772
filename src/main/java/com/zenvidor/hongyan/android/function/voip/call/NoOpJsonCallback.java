/*
 * Response listener for CallRequestManager.sendSignal that ignores both success and error, so
 * signal delivery is fire-and-forget.
 */
package com.zenvidor.hongyan.android.function.voip.call;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class NoOpJsonCallback implements BaseRequest.ResponseListener<JSONObject> {
    final CallRequestManager owner;

    NoOpJsonCallback(CallRequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject object) {
    }

    @Override
    public void onError2(RequestError error) {
    }
}
