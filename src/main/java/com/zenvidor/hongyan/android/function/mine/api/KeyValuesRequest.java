/*
 * Sends arbitrary form parameters to a caller-given URL and passes the JSON reply through
 * unchanged. Each constructor fills a different pair of fields, and buildParams picks the layout
 * from them: one key with one value, one key with an array of values sent under indexed keys, or
 * parallel arrays of keys and values.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValuesRequest extends BaseRequest {
    private final String tag = KeyValuesRequest.class.getSimpleName();
    private String key;
    private String value = null;
    private String[] values = null;
    private String[] keys;


    public KeyValuesRequest(String url, String key, String value, ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.key = key;
        this.value = value;
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        processJson(response);
        return response;
    }

    @Override
    public Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        // A single value takes precedence over the arrays; if value and values are both null the
        // map comes back empty.
        if (value != null) {
            params.put(key, value);


        } else if (values != null) {
            // keys[i] pairs with values[i]: keys must be at least as long as values or the loop
            // throws ArrayIndexOutOfBoundsException, and a repeated key keeps the later value.
            if (keys != null) {
                for (int i = 0; i < values.length; i++) {
                    params.put(keys[i], values[i]);
                    AppLogger.debug(values[i] + ":");
                }
            } else {
                for (int i = 0; i < values.length; i++) {
                    // Example: key ids with values {a, b} gives ids[0]=a and ids[1]=b.
                    params.put(key + "[" + i + "]", values[i]);
                    AppLogger.debug(values[i] + ":");
                }
                return params;
            }
        }

        return params;
    }

    public KeyValuesRequest(String url, String key, String[] values, ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.key = key;
        this.values = values;
    }

    public KeyValuesRequest(String url, String[] keys, String[] values, ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.keys = keys;
        this.values = values;
    }

    public JSONObject processJson(JSONObject response) throws JSONException, IllegalStateException {
        return response;
    }
}
