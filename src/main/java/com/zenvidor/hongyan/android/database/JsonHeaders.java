/*
 * Converts a task's header map to JSON text for the header column, and back into the task's
 * headers when rows are loaded.
 */
package com.zenvidor.hongyan.android.database;

import android.text.TextUtils;
import android.util.Log;

import com.zenvidor.hongyan.android.downloader.core.DownloadTask;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonHeaders {
    private static final String TAG = "b";

    /**
     * A null or empty map gives "{}", so the column holds a JSON object either way.
     */
    public static String toJson(HashMap<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            return "{}";
        }
        JSONObject jsonObj = new JSONObject(headers);
        String result = jsonObj.toString();
        Log.i(TAG, "result:" + result);
        return result;
    }

    /**
     * Null or empty text is skipped. Otherwise each key of the parsed object goes to
     * task.putHeader with its value as a string. A JSONException is printed and stops the loop,
     * and headers already added stay on the task.
     */
    public static void parseHeaders(DownloadTask task, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                task.putHeader(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
