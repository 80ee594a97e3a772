/*
 * Fetches a URL without parameters and returns the strings in the response's list array. Gson
 * decodes that array into a List<String> using the companion StringListFetchRequestTypeToken.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringListFetchRequest extends BaseRequest<List<String>> {

    public StringListFetchRequest(String url, ResponseListener<List<String>> listener) {
        super(url, listener);

    }


    @Override
    public List<String> parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        // optJSONArray returns null when list is absent or not an array; the toString call on the
        // next line then throws a NullPointerException.
        JSONArray array = rspObj.optJSONArray("list");
        String json = array.toString();
        Gson gson = new Gson();
        return gson.fromJson(json, new StringListFetchRequestTypeToken(this).getType());
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}
