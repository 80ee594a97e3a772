/*
 * Receives AppCoqqRequest results for UserInfoCache. On success it stores the response as the
 * cache's info and notifies the pending callback. On error it only notifies the callback. In both
 * cases the pending callback is cleared afterwards, so it is not called again by this request.
 */
package com.zenvidor.hongyan.android.common;

import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class UserInfoCallback implements BaseRequest.ResponseListener<JSONObject> {

    final UserInfoCache cache;

    UserInfoCallback(UserInfoCache cache) {
        this.cache = cache;
    }

    @Override
    public void onSuccess(JSONObject response) {
        cache.info = response;
        if (cache.callback != null) {
            cache.callback.onLoaded(response);
            cache.callback = null;
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (cache.callback != null) {
            // An error leaves any earlier info in place, so later load calls are still answered
            // from that older response.
            cache.callback.onError();
            cache.callback = null;
        }
    }
}
