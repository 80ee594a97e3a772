/*
 * Exchanges a WeChat authorization code for an access token. post sends a GET to the OAuth2
 * access-token endpoint with the parameters from buildParams and marks the request as loading.
 * WxCodeResponseListener clears that flag, turns the JSON into a WXAccessToken through
 * parseResponse and hands it to the request's listeners. WxCodeErrorListener reports a network
 * failure through onRequestError.
 */
package com.zenvidor.hongyan.android.wxapi;

import com.android.volley.Response;
import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.HttpRequester;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  向微信服务器通过app的authcode换取数据access_token
 */
public class GetWxCodeRequest extends BaseRequest<GetWxCodeRequest.WXAccessToken> {

    /**
     * Authorization code from the SendAuth response; it is only read when buildParams builds the
     * query.
     */
    private String code;

    public GetWxCodeRequest(String code, ResponseListener<WXAccessToken> responseListener) {
        super("https://api.weixin.qq.com/sns/oauth2/access_token", responseListener);
        this.code = code;

    }

    /**
     * Each call builds a new listener bound to this request, so results reach this instance's
     * listeners.
     */
    private Response.ErrorListener errorListener() {
        return new WxCodeErrorListener(this);
    }

    private Response.Listener<JSONObject> responseListener() {
        return new WxCodeResponseListener(this);
    }

    @Override
    public void post() {
        // Sent as a GET with query parameters; loading is set after dispatch and set back to false
        // by WxCodeResponseListener when a response arrives.
        HttpRequester.getJsonWithParams("https://api.weixin.qq.com/sns/oauth2/access_token", buildParams(), responseListener(), errorListener());
        loading = true;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The app id and secret come from ThirdPartyKeys, and the code is the value given to the
        // constructor.
        params.put("appid", ThirdPartyKeys.wxAppId);
        params.put("secret", ThirdPartyKeys.wxAppSecret);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        return params;
    }

    @Override
    public WXAccessToken parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        // Gson fills fields whose names match JSON keys, so a key missing from the reply leaves
        // its field null.
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), WXAccessToken.class);
    }



    /**
     * 微信授权返回内容
     */
    public class  WXAccessToken implements IBean {

        /**
         * Field names follow the endpoint's JSON keys so Gson can map them; renaming a field
         * breaks that mapping.
         */
        private String access_token;
        private String expires_in;
        private String refresh_token;
        private String openid;
        private String scope;
        private String unionid;

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getOpenid() {
            return openid;
        }

        public String getScope() {
            return scope;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
