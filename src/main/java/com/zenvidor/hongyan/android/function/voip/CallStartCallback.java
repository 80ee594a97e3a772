package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

/**
 * The heartbeat's result is stored while parsing (review status); nothing is left to do here.
 */
class CallStartCallback implements BaseRequest.ResponseListener<JSONObject> {

    @Override
    public void onSuccess(JSONObject response) {
    }

    /**
     * Errors are ignored as well, so a failed request changes no state.
     */
    @Override
    public void onError2(RequestError error) {
    }
}
