/*
 * Request to the setuserlivemessagepush endpoint. It sends the caller's switch value as the only
 * parameter and returns the switch value read back from the reply as an Integer.
 */
package com.zenvidor.hongyan.android.function.mine.setting.api;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMessagePushRequest extends BaseRequest<Integer> {
    private String pushSwitch;

    public LiveMessagePushRequest(String pushSwitch, ResponseListener<Integer> responseListener) {
        super(ApiUrls.apiUrl("setuserlivemessagepush"), responseListener);
        this.pushSwitch = pushSwitch;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // The value is passed through as given. HashMap accepts null, so a null pushSwitch is
        // stored as a null parameter.
        params.put("switch", pushSwitch);
        return params;
    }

    @Override
    public Integer parseResponse(JSONObject json) throws JSONException {
        // optInt gives 0 when switch is missing or not a number, so such a reply reads as 0 rather
        // than throwing.
        return json.optInt("switch");
    }
}
