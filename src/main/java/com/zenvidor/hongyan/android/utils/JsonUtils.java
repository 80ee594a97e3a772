package com.zenvidor.hongyan.android.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 是否为合法的 JSON 对象文本
     */
    public boolean isValid(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // Only an object counts: array text such as "[1]" gives false.
            new JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
