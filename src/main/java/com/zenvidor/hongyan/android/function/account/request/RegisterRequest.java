/*
 * Builds the registration request that carries a csrf value, profile fields and an optional QQ or
 * WeChat binding, and returns the raw reply JSON. The builder setters keep at most one third-party
 * id set. Params are built from the current fields each time.
 */
package com.zenvidor.hongyan.android.function.account.request;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.security.crypto.CsrfEncryptor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest extends BaseRequest {

    /**
     * Raw csrf value; it is encrypted only when params are built.
     */
    private String csrf;
    private String nickname;
    private String birthday;
    private String city;
    private String password;
    private String header;
    private String qqOpenId;
    private String accessToken;
    private String wxOpenId;
    private String inviteCode;

    /**
     * Third-party fields start null and are set only through the setters below.
     */
    public RegisterRequest(String csrf, String nickname, String birthday, String city, String password,
            String header, String inviteCode, ResponseListener<JSONObject> listener) {
        super(ApiUrls.buildUrl("register_withcsrf"), listener);
        this.csrf = csrf;
        this.nickname = nickname;
        this.birthday = birthday;
        this.city = city;
        this.password = password;
        this.header = header;
        this.inviteCode = inviteCode;
    }

    @Override
    public Object parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        this.checkResponse(json);
        return json;
    }

    /**
     * Clears accessToken as well as wxOpenId, so setAccessToken must come after this call. For
     * example, setQqOpenId("a").setAccessToken("t") sends both values, while
     * setAccessToken("t").setQqOpenId("a") drops the token.
     */
    public RegisterRequest setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
        this.accessToken = null;
        this.wxOpenId = null;
        return this;
    }

    public RegisterRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * Clears accessToken and qqOpenId in the same way as setQqOpenId, so the token must again be
     * set afterwards.
     */
    public RegisterRequest setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
        this.accessToken = null;
        this.qqOpenId = null;
        return this;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // The csrf value is encrypted by CsrfEncryptor with the literal key name given here.
        params.put("csrf", CsrfEncryptor.encrypt(csrf, "CSRF_KEY"));
        params.put("nickname", nickname);
        params.put("birthday", birthday);
        params.put("city", city);
        // The password is put in the map unchanged.
        params.put("password", password);
        // TextUtils.isEmpty skips both null and empty header and invite code.
        if (!TextUtils.isEmpty(header)) {
            params.put("header", header);
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invite_code", inviteCode);
        }
        // These fields are checked only for null, so an empty string is still sent.
        if (accessToken != null) {
            params.put("mAccessToken", accessToken);
        }
        if (qqOpenId != null) {
            params.put("qq_openid", qqOpenId);
        }
        if (wxOpenId != null) {
            params.put("wx_openid", wxOpenId);
        }
        // generateToken runs each time params are built, after the map is filled.
        generateToken();
        return params;
    }

    public JSONObject checkResponse(JSONObject json) throws JSONException, IllegalStateException {
        return json;
    }

}
