/*
 * Builds a request whose single parameter, "p_id", carries the person id as a decimal string. For
 * example, 42 is sent as "42". The response JSON is handed back unchanged, because parseResponse
 * delegates to parseResponse3, which returns its input.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import java.util.HashMap;
import java.util.Map;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoRequest extends BaseRequest {

    private int personId;


    public PersonInfoRequest(String url, int person_id, BaseRequest.ResponseListener<JSONObject> listener) {
        super(url, listener);
        personId = person_id;
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return parseResponse3(response);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("p_id", String.valueOf(personId));
        return params;
    }

    public JSONObject parseResponse3(JSONObject response) throws JSONException, IllegalStateException {
        return response;
    }
}
