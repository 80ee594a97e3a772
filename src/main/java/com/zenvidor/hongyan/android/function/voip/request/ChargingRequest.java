/*
 * Sends a call's billing span to user/callpay. The constructor stores the peer id, channel, call
 * type and the start and end times. buildParams wraps them in a ChargingBean, serializes, encrypts
 * and encodes it into one parameter. parseResponse maps the reply onto a ChargingCallBackBean.
 * generateToken runs only after every field is assigned.
 */
package com.zenvidor.hongyan.android.function.voip.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.crypto.RsaUtils;
import com.zenvidor.hongyan.android.function.voip.bean.ChargingBean;
import com.zenvidor.hongyan.android.function.voip.bean.ChargingCallBackBean;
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
 * <b>Function:</b> 计费信令
 */

public class ChargingRequest extends BaseRequest<ChargingCallBackBean>{

    private int targetUid;
    private int callType;
    private long startTime;
    private long endTime;
    private int channelId;

    /**
     * The argument order differs from the field declaration order: channelId comes second here and
     * in the ChargingBean constructor call, so callers must keep that order.
     */
    public ChargingRequest(int targetUid, int channelId, int callType, long startTime, long endTime, ResponseListener<ChargingCallBackBean> requestListener) {
        super(ApiUrls.apiUrl("user/callpay"), requestListener);
        this.targetUid = targetUid;
        this.callType = callType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.channelId = channelId;
        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        String content = gson.toJson(new ChargingBean(targetUid, channelId, callType, startTime, endTime));
        AppLogger.debug("", "content============" +content );
        // Any exception in key parsing, encryption or encoding is only printed, leaving the
        // returned map without the encrypted entry.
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

    @Override
    public ChargingCallBackBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        Gson gson = new Gson();
        // A null response gives null; otherwise the object is converted into the bean through its
        // string form.
        if (null != response) {
            return gson.fromJson(response.toString(), ChargingCallBackBean.class);
        }
        return null;
    }
}
