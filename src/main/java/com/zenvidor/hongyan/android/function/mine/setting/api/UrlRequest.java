/*
 * Request to whatever URL the caller passes, sent with no parameters. Its result is the reply's
 * url field.
 */
package com.zenvidor.hongyan.android.function.mine.setting.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlRequest extends BaseRequest<String> {

    public UrlRequest(String targetUrl, ResponseListener<String> responseListener) {
        super(targetUrl, responseListener);
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

    @Override
    public String parseResponse(JSONObject data) throws JSONException, IllegalStateException {
        // optString returns its default when url is missing instead of throwing, so an incomplete
        // reply still succeeds.
        return data.optString("url");
    }
}
