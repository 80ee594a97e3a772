/*
 * Reports the outcome of entering a room to room/enter/callback. It sends room_id and err_code as
 * decimal strings and returns the server's JSON untouched.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class EnterCallbackRequest extends BaseRequest<JSONObject> {


    private int roomId;
    private int errCode;

    public EnterCallbackRequest(int roomId, int errCode, ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("room/enter/callback"), listener);
         this.roomId=roomId;
         this.errCode=errCode;
    }

    /**
     * Identity step; parseResponse calls it and returns the same object, so listeners receive the
     * raw reply.
     */
    public JSONObject handleResponse(JSONObject response) throws JSONException, IllegalStateException {
        return response;
    }

    @Override
    public JSONObject parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        handleResponse(response);
        return response;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", String.valueOf(roomId));
        // err_code is whatever code the caller supplies, converted to text, for example -1 becomes
        // "-1".
        params.put("err_code",String.valueOf(errCode));
        return params;
    }
}
