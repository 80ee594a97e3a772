/*
 * Request to the playvideo API endpoint. It sends the id as p_id and yields the play_url string
 * from the response.
 */
package com.zenvidor.hongyan.android.function.recommend.playvideo;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlayUrlRequest extends BaseRequest<String> {
    private int playId;

    public PlayUrlRequest(int playId, ResponseListener<String> listener) {
        super(ApiUrls.apiUrl("playvideo"), listener);
        this.playId = playId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("p_id", String.valueOf(this.playId));
        return params;
    }

    @Override
    public String parseResponse(JSONObject json) {
        // optString returns an empty string rather than null when play_url is missing.
        return json.optString("play_url");
    }
}
