/*
 * Fetches the string list for one category. buildParams sends the type given at construction, and
 * parseResponse reads the response's list array and has Gson turn it into a List<String> via
 * TypeListRequestTypeToken.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按type获取字符数组
 */

public class TypeListRequest extends BaseRequest<List<String>> {

    private String type;

    public TypeListRequest(String url, String type,ResponseListener<List<String>> listener) {
        super(url, listener);
        this.type = type;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String,String> params = new HashMap<>();
        params.put("type", type);
        return params;
    }

    @Override
    public List<String> parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        // A response without a list array leaves array null, so the toString below throws a
        // NullPointerException rather than yielding an empty list.
        JSONArray array = rspObj.optJSONArray("list");
        String json = array.toString();
        Gson gson = new Gson();
        // A TypeToken subclass is needed because List<String> loses its element type at runtime.
        return gson.fromJson(json, new TypeListRequestTypeToken(this).getType());
    }

}
