/*
 * Sends uid, key and car_name to a caller-given URL and keeps only the url string from the JSON
 * reply.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoRequest extends BaseRequest<String> {
    private String uid;
    private String key;
    private String carName;

    public CarInfoRequest(String url, String uid, String key, String carName, ResponseListener<String> listener) {
        super(url, listener);
        this.uid = uid;
        this.key = key;
        this.carName = carName;
    }

    @Override
    public Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("key", key);
        params.put("car_name", carName);
        return params;
    }

    @Override
    public String parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // optString yields an empty string, not null, when url is absent or null, so that case
        // reaches the listener as "".
        String info = response.optString("url");
        return info;
    }
}
