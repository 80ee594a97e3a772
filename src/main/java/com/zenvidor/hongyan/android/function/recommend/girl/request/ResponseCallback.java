/*
 * Handles HTTP results for a TabGirlRequest. onSuccess clears the loading flag and decodes the
 * bytes as UTF-8, using an empty JSONObject for an empty or malformed body. It then marks the data
 * as from the network, parses it into a TabGirlBean, and passes it to responseListener and then to
 * resultListener along with the request index. Any exception raised there becomes a RequestError
 * with code -4 and the JSON text. onFailure reports code -3 with the network error message, and
 * the start, cancel and finish callbacks do nothing.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.http.HttpCall;
import com.zenvidor.hongyan.android.utils.http.HttpCallback;
import com.zenvidor.hongyan.android.utils.io.Utf8Utils;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback implements HttpCallback {
    final TabGirlRequest owner;
    ResponseCallback(TabGirlRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpCall call, byte[] response, Object arg1,
                               Object arg2) {
        // The flag is cleared before parsing and before any listener runs.
        owner.loading = false;
        String json;
        JSONObject jsonObject;
        // An empty body and unparsable text both become {}, leaving parseResponse to decide what
        // an empty object yields.
        if (TextUtils.isEmpty(json = Utf8Utils.decodeUtf8(response))) {
            jsonObject = new JSONObject();
        } else{
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                jsonObject = new JSONObject();
            }
        }
        try {
            owner.fromNetwork = true;
            TabGirlBean responseData = owner.parseResponse(jsonObject);
            if (owner.responseListener != null) {
                owner.responseListener.onSuccess(responseData);
            }

            if (owner.resultListener != null) {
                owner.resultListener.onSuccess2(responseData, owner.index);
            }
        } catch (Exception e) {
            RequestError error = new RequestError();
            error.setError((-4), jsonObject.toString());
            owner.onRequestError(error);
        }
    }

    @Override
    public void onStart(HttpCall call, Object arg1, Object arg2) {

    }

    @Override
    public void onFailure(HttpCall call, Exception e, Object connection,
                               Object arg2) {
        // Loading is cleared on failure as well, before the error is reported.
        owner.loading = false;
        owner.onRequestError(new RequestError((-3), RequestError.NETWORK_ERROR_MESSAGE));
    }

    @Override
    public void onCancel(HttpCall call, Object connection,
                                 Object arg2) {

    }

    @Override
    public void onFinish(HttpCall call, Object connection,
                                 Object arg2) {

    }
}
