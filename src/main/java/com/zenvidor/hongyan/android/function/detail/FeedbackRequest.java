/*
 * Carries one feedback submission as request state. setFeedback stores the text, numeric type,
 * target user id and an optional image, and buildParams later turns those fields into request
 * parameters, so setFeedback must run before the parameters are built. The response is handed back
 * as the raw JSON object.
 */
package com.zenvidor.hongyan.android.function.detail;

import java.io.File;

import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.ObjectRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestParams;

public class FeedbackRequest extends ObjectRequest {
    private String content;
    private int type;
    private String touid;
    private File image;

    public FeedbackRequest(String url, ObjectRequest.ObjectCallback callback) {
        super(url, callback);
    }

    @Override
    public Object parseResponse(JSONObject json) throws Exception {
        // processJson's return value is discarded, so the callback receives the untouched root
        // object.
        processJson(json);
        return json;
    }

    public JSONObject processJson(JSONObject jsonRoot) throws Exception {
        return jsonRoot;
    }

    @Override
    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("type", String.valueOf(type));
        params.put("touid", touid);
        File image = this.image;
        if (image != null) {
            params.putFile("img", image, true);
        }
        return params;
    }

    public void setFeedback(String content, int type, String touid, File file) {
        this.content = content;
        this.type = type;
        this.touid = touid;
        this.image = file;
    }
}
