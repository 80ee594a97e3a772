/*
 * Submits a password change. buildParams passes the old and new passwords given at construction
 * through CryptoUtils.encrypt and sends them as oldpassword and newpassword. parseResponse first
 * calls acceptResponse, which a subclass can override to react to the raw JSON, then returns the
 * unchanged response object as the result.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordRequest extends BaseRequest {
    private final String tag = ChangePasswordRequest.class.getSimpleName();

    private String oldPassword, newPassword;

    public ChangePasswordRequest(String url, String oldPassword, String newPassword, ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public Object parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        acceptResponse(rspObj);
        return rspObj;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> body = new HashMap<>();
        body.put("oldpassword", CryptoUtils.encrypt(oldPassword));
        body.put("newpassword", CryptoUtils.encrypt(newPassword));
        return body;
    }

    /**
     * parseResponse ignores this return value, so an override can only act on the JSON; it cannot
     * replace the result.
     */
    public JSONObject acceptResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        return rspObj;
    }
}
