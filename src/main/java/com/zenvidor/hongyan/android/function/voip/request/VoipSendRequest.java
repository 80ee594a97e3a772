/*
 * Posts a signalling command to voip/send as three plain parameters, target_uid, cmd and type, and
 * returns the response object unchanged through checkResponse. It extends the raw BaseRequest, so
 * the parsed result is typed Object, and its constructor does not call generateToken.
 */
package com.zenvidor.hongyan.android.function.voip.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>Function:</b> 发送消息（请求）
 */
public class VoipSendRequest extends BaseRequest {

    private String targetUid;
    private String command;
    private int messageType;

    public VoipSendRequest(String targetUid, String command, int messageType, ResponseListener<JSONObject> requestListener){
        super(ApiUrls.apiUrl("voip/send"),
                requestListener);

        this.targetUid = targetUid;
        this.command = command;
        this.messageType = messageType;
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException,
            IllegalStateException {
        return checkResponse(response);
    }

    public JSONObject checkResponse(JSONObject response)
            throws JSONException, IllegalStateException {
        return response;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("target_uid", targetUid);
        params.put("cmd", command);
        // messageType becomes its decimal text, so 3 becomes "3"; targetUid and command go in as
        // given, null included.
        params.put("type", Integer.toString(messageType));


        return params;
    }
}
