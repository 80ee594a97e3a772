/*
 * Builds the request for the user/call endpoint. The constructor stores the callee, call type,
 * beauty level and optional text. buildParams wraps them in a CallBeautyBean, serializes it with
 * Gson, then encrypts and encodes it into a single parameter. parseResponse maps the reply onto a
 * VoipBean. Both constructors call generateToken only after every field has been assigned.
 */
package com.zenvidor.hongyan.android.function.voip.request;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.crypto.RsaUtils;
import com.zenvidor.hongyan.android.function.voip.bean.CallBeautyBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.codec.base64.Base64Codec;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRequest extends BaseRequest<VoipBean> {

    private String targetUid;
    private int callType; //呼叫类型

    /**美颜等级*/
    private int beautyLevel;

    private String callContent;
    private String extraInfo;


    /**
     * An empty or null callContent leaves the field null, and Gson omits null fields by default,
     * so passing "" produces JSON with no content entry at all rather than an empty string.
     */
    public CallRequest(String targetUid, int callType, int beautyLevel, String callContent, ResponseListener<VoipBean> requestListener) {
        super(ApiUrls.apiUrl("user/call"),
                requestListener);
        this.targetUid = targetUid;
        this.callType = callType;
        this.beautyLevel = beautyLevel;
        if (!TextUtils.isEmpty(callContent)){
            this.callContent = callContent;
        }

        generateToken();
    }

    /**
     * Same as the shorter constructor, plus extraInfo, which follows the same rule: an empty value
     * stays null and drops out of the serialized bean.
     */
    public CallRequest(String targetUid, int callType, int beautyLevel, String callContent, String extraInfo, ResponseListener<VoipBean> requestListener) {
        super(ApiUrls.apiUrl("user/call"),
                requestListener);
        this.targetUid = targetUid;
        this.callType = callType;
        this.beautyLevel = beautyLevel;
        if (!TextUtils.isEmpty(callContent)){
            this.callContent = callContent;
        }
        if (!TextUtils.isEmpty(extraInfo)){
            this.extraInfo = extraInfo;
        }

        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        String content = gson.toJson(new CallBeautyBean(targetUid, callType, beautyLevel, callContent, extraInfo));
        AppLogger.debug("", "content============" +content );
        // If key parsing, encryption or encoding throws, the stack trace is printed and the map is
        // returned without the payload entry instead of the call failing.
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
    public VoipBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        Gson gson = new Gson();
        // A null response yields null rather than an exception; otherwise the whole object is
        // reparsed from its string form into the bean.
        if (null != response) {
            return gson.fromJson(response.toString(), VoipBean.class);
        }
        return null;
    }

}
