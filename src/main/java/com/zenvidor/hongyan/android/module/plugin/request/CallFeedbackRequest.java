/*
 * Sends call feedback to user/callfeedback. The channel id, feedback value, channel time and call
 * type are all sent as decimal strings. The reply body is not read, and parseResponse always
 * returns null, so listeners learn only of success or error.
 */
package com.zenvidor.hongyan.android.module.plugin.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallFeedbackRequest extends BaseRequest<Void> {

    private int feedback;
    private int callType;
    private int channelId;
    private int channelTime;

    /**
     * The argument order is channelId, feedback, time, callType. All four are ints, so a swapped
     * call still compiles and sends wrong values. time is sent as channel_time.
     */
    public CallFeedbackRequest(int channelId, int feedback, int time, int callType, ResponseListener<Void> responseListener) {
        super(ApiUrls.apiUrl("user/callfeedback"), responseListener);
        this.channelId = channelId;
        this.feedback = feedback;
        this.channelTime = time;
        this.callType = callType;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("channel_id", String.valueOf(channelId));
        params.put("feedback", String.valueOf(feedback));
        params.put("channel_time", String.valueOf(channelTime));
        params.put("call_type", String.valueOf(callType));
        return params;
    }

    @Override
    public Void parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return null;
    }

}
