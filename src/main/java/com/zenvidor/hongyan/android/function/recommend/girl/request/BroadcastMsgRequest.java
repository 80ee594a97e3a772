/*
 * Fetches broadcast messages, asking only for those after the last stored time. buildParams opens
 * the "preference_msg_broadcast" store, reads the time saved under timeKey, and sends it as "time"
 * when it is positive. parseResponse reads "list" into BroadcastMsg objects, then saveLastTime
 * stores the last message's time through the preferences that buildParams opened, so buildParams
 * must run before a response is parsed. Subclasses change timeKey to keep a separate time in the
 * same store.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import android.content.Context;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastMsgRequest extends BaseRequest<List<BroadcastMsg>> {
    private DeskPrefs preferences;
    private int lastTime;
    /**
     * Preference key of that time; each stream keeps its own.
     */
    String timeKey = "msg_time";

    public BroadcastMsgRequest(ResponseListener<List<BroadcastMsg>> responseListener) {
        super(ApiUrls.apiUrl("msgbroadcast"), responseListener);
    }

    public BroadcastMsgRequest(ResponseListener<List<BroadcastMsg>> responseListener, String url) {
        super(url, responseListener);
    }

    private void loadPrefs() {
    	preferences = DeskPrefs.open(sfApplication.getAppContext(), "preference_msg_broadcast", Context.MODE_PRIVATE);
        lastTime = preferences.getInt(timeKey, 0);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        loadPrefs();
        AppLogger.info("BroadcastMsgRequest", "time=  " + lastTime);
        // Zero means no time is stored yet, so the first request sends no "time" parameter.
        if (lastTime > 0) {
            params.put("time", Integer.toString(lastTime));
        }
        return params;
    }

    @Override
    public List<BroadcastMsg> parseResponse(JSONObject jsonObject) throws JSONException,
            IllegalStateException {
        // Stays null when the response has no "list", and listeners then receive null.
        List<BroadcastMsg> messages = null;
        if (jsonObject.has("list")) {
            Gson gson = new Gson();
            messages = gson.fromJson(jsonObject.getString("list"), new BroadcastListType(this).getType());
        }
        saveLastTime(messages);
        return messages;
    }

    private void saveLastTime(List<BroadcastMsg> messages) {
        if ((messages != null) && (messages.size() > 0)) {
            // The time comes from the last list element, not the largest value. Example: times
            // [100, 200, 150] store 150.
            lastTime = messages.get(messages.size()-1).getTime();
            preferences.setInt(timeKey, lastTime);
            preferences.commitEdits();
        }
    }

}
