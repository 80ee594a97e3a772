/*
 * Trades the token from the earlier anchor-authentication step, along with the applicant's real
 * name, mobile, password and invite code, for an upload key and token from
 * beauty/ios_ruzhu_uploadtoken. buildParams sends these five values plus a fixed device_id, and
 * parseResponse copies the response's key and token fields into a new QiNieKeyAndTokenBean.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.bean.QiNieKeyAndTokenBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播认证  用token去换key
 */
public class RuzhuUploadTokenRequest extends BaseRequest<QiNieKeyAndTokenBean> {
    private String mobile;
    private String password;
    private String token6;
    private String realName,inviteCode;

    /**
     * The arguments run realName, mobile, token, password, inviteCode. All are Strings, so
     * swapping two of them still compiles.
     */
    public RuzhuUploadTokenRequest(String realName,String mobile,String token,String password,String inviteCode,ResponseListener<QiNieKeyAndTokenBean> listener) {
        super(ApiUrls.apiUrl("beauty/ios_ruzhu_uploadtoken"), listener);
        this.mobile = mobile;
        this.password = password;
        this.realName = realName;
        this.token6 = token;
        this.inviteCode = inviteCode;
    }


    @Override
    public QiNieKeyAndTokenBean parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        String key = rspObj.optString("key");
        // A missing key or token field gives an empty string from optString rather than null, so
        // the bean's setters receive a string either way.
        String token = rspObj.optString("token");
        QiNieKeyAndTokenBean qiNieKeyAndTokenBean = new QiNieKeyAndTokenBean();
        qiNieKeyAndTokenBean.setKey(key);
        qiNieKeyAndTokenBean.setToken(token);
        return qiNieKeyAndTokenBean;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("realname",realName);
        params.put("mobile",mobile);
        params.put("token",token6);
        // The password is sent exactly as given, with no CryptoUtils call.
        params.put("password",password);
        params.put("invidecode",inviteCode);
        // device_id is the constant "2" on every request, whatever the device.
        params.put("device_id", "2");
        return params;
    }
}
