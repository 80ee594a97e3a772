/*
 * Ends a call through user/finishcall. The constructor stores the room, user, duration, charge
 * type, start time and end reason. buildParams serializes these as a FinishCallChargingBean, then
 * encrypts and encodes that JSON into a single parameter. parseResponse hands the raw JSONObject
 * back through checkResponse. The class extends the raw BaseRequest, so its result type is Object
 * even though the listener is typed for JSONObject.
 */
package com.zenvidor.hongyan.android.function.voip.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.crypto.RsaUtils;
import com.zenvidor.hongyan.android.function.voip.bean.FinishCallChargingBean;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.codec.base64.Base64Codec;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>Function:</b>结束通话并计费
 */
public class FinishCallRequest extends BaseRequest {

    private int roomId;
    private int userId;
    private int duration;
    private int chargeType; //计费方式
    private long startTime;
    private int endReason;

    public FinishCallRequest(int roomId, int userId, int duration, int chargeType, long startTime, int endReason, ResponseListener<JSONObject> requestListener){
        super(ApiUrls.apiUrl("user/finishcall"), requestListener);

        this.roomId = roomId;
        this.userId = userId;
        this.duration = duration;
        this.chargeType = chargeType;
        this.startTime = startTime;
        this.endReason = endReason;
        generateToken();
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException,
            IllegalStateException {
        return checkResponse(response);
    }

    /**
     * Performs no checking: it returns the same object it receives, null included, so
     * parseResponse never alters or rejects a reply.
     */
    public JSONObject checkResponse(JSONObject response)
            throws JSONException, IllegalStateException {
        return response;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        String content = gson.toJson(new FinishCallChargingBean(roomId, userId, duration, chargeType, startTime, endReason));
        AppLogger.debug("", "content============" +content );
        // A failure anywhere in key parsing, encryption or encoding is printed and swallowed, and
        // buildParams then returns an empty map.
        try {
            // the JSON payload is RSA-encrypted and sent Base64-encoded
            PublicKey publicKey = RsaUtils.parsePublicKey("");
            byte[] encryptedBytes = RsaUtils.encrypt(content.getBytes(), publicKey);
            params.put("", new String(Base64Codec.encode(encryptedBytes)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
