/*
 * Fetches a URL without parameters and turns the response's list array into a List<String>. The
 * array is serialised back to text and read by Gson with the generic type taken from
 * StringListRequestTypeToken.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取网络请求字符数组
 */
public class StringListRequest extends BaseRequest<List<String>> {

    public StringListRequest(String url, ResponseListener<List<String>> listener) {
        super(url, listener);

    }


    @Override
    public List<String> parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        // If the response has no list array, array is null and the following toString throws a
        // NullPointerException instead of returning an empty list.
        JSONArray array = rspObj.optJSONArray("list");
        String json = array.toString();
        Gson gson = new Gson();
        return gson.fromJson(json, new StringListRequestTypeToken(this).getType());
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}
