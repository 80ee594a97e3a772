/*
 * Sends a nickname, plus an invite code when given, to a caller-given URL and returns the raw
 * reply JSON.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNicknameRequest extends BaseRequest {

    private String nickname;
    /**
     * The initializer is overwritten by the constructor, so the field simply holds whatever was
     * passed in.
     */
    private String inviteCode = null;

    public SetNicknameRequest(String url, String nickname, String inviteCode,
            ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.nickname = nickname;
        this.inviteCode = inviteCode;
    }

    @Override
    public Object parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        this.checkResponse(json);
        return json;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        // Only null is skipped here; an empty invite code is still sent.
        if (inviteCode != null) {
            params.put("invite_code", inviteCode);
        }
        return params;
    }

    public JSONObject checkResponse(JSONObject json) throws JSONException, IllegalStateException {
        return json;
    }

}
