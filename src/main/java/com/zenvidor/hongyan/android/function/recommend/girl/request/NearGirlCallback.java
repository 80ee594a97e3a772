/*
 * Receives the HTTP outcome of the load that NearGirlRequest starts through RecommendDataCache,
 * and feeds it back into that request. On success the raw bytes are decoded as UTF-8, turned into
 * a JSONObject and run through the request's parseResponse, and the result goes to whichever
 * listeners the request holds. On failure an error goes back through the request's onRequestError.
 * Both paths clear the request's loading flag first.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.utils.http.HttpCall;
import com.zenvidor.hongyan.android.utils.http.HttpCallback;
import com.zenvidor.hongyan.android.utils.io.Utf8Utils;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

class NearGirlCallback implements HttpCallback {
    final NearGirlRequest request;

    NearGirlCallback(NearGirlRequest request) {
        this.request = request;
    }

    @Override
    public void onStart(HttpCall c, Object obj, Object object2) {
    }

    @Override
    public void onRetry(HttpCall c, Object obj, Object object2) {
    }

    @Override
    public void onSuccess(HttpCall c, byte[] data, Object obj,
                          Object object2) {
        request.loading = false;

        String res = Utf8Utils.decodeUtf8(data);
        JSONObject json = null;
        // Empty or unparseable bodies become an empty JSONObject, which parseResponse treats as no
        // data and answers with the request's current accumulated result.
        if (TextUtils.isEmpty(res)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(res);
            } catch (JSONException e) {
                json = new JSONObject();
            }
        }
        try {
            // Set before parsing so that parseResponse skips saving this data back into
            // RecommendDataCache.
            request.fromNetwork = true;
            TabGirlBean response = request.parseResponse(json);
            if (request.responseListener != null) {
                request.responseListener.onSuccess(response);
            }
            if (request.resultListener != null) {
                request.resultListener.onSuccess2(response, request.index);
            }
        } catch (Exception e) {
            // Any exception from parsing or from a listener is reported as code -4, with the JSON
            // text as the message.
            RequestError error = new RequestError();
            error.set(-4, json.toString());
            request.onRequestError(error);
        }
    }

    @Override
    public void onFinish(HttpCall c, Object obj, Object object2) {
    }

    @Override
    public void onFailure(HttpCall c, Exception ex, Object obj,
                          Object object2) {
        request.loading = false;

        // Transport failures use code -3 and the default message; the exception itself is not
        // passed on.
        RequestError error = new RequestError(
                -3, RequestError.DEFAULT_MESSAGE);
        request.onRequestError(error);
    }
}
