/*
 * Response listener for the float window whose success and error callbacks both do nothing, so the
 * result of the request is ignored.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class EmptyResponseCallback implements BaseRequest.ResponseListener<JSONObject> {

    final FloatWindowController floatWindow;

    EmptyResponseCallback(FloatWindowController floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public void onSuccess(JSONObject data) {

    }

    @Override
    public void onError2(RequestError error) {

    }
}
