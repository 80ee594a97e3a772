/*
 * Submits the user's feedback text as the content parameter to the postfeedback address and
 * returns the reply JSONObject unchanged. Unlike the other requests here, its URL comes from
 * ApiUrls.buildUrl rather than apiUrl.
 */
package com.zenvidor.hongyan.android.function.detail.request;

import com.zenvidor.hongyan.android.common.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class PostFeedbackRequest extends BaseRequest {

    private String content;

    public PostFeedbackRequest(String content, ResponseListener listener) {
        super(ApiUrls.buildUrl("postfeedback"), listener);
        this.content = content;
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        toResult(jsonObject);
        return jsonObject;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap();
        // content is put into the map as given, with no check for null or empty text.
        params.put("content", content);
        return params;
    }

    public JSONObject toResult(JSONObject obj) throws JSONException, IllegalStateException {
        return obj;
    }
}
