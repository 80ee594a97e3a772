/*
 * Binds a QQ or WeChat id to an account identified by mobile number and password. Only the fields
 * that are set are sent. A successful reply is loaded as user info, and the mobile number is saved
 * to preferences. The setters keep at most one third-party id.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyBindRequest extends BaseRequest {

    private String mobile;
    private String password;
    private String qqOpenId;
    private String wxOpenId;

    public ThirdPartyBindRequest(String url, String mobile, String password,
            ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.mobile = mobile;
        this.password = password;
        // Unlike RegisterRequest, generateToken runs once, here in the constructor, not each time
        // params are built.
        generateToken();
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        // Saving happens during parsing, so a failure in saveAccount fails the request.
        saveAccount(jsonObject);
        return jsonObject;
    }

    /**
     * Setting one id clears the other, so only the last setter called decides which id is sent.
     */
    public ThirdPartyBindRequest setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
        this.wxOpenId = null;
        return this;
    }

    public ThirdPartyBindRequest setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
        this.qqOpenId = null;
        return this;
    }

    /**
     * Loads the reply as user info and stores the mobile number under phone. A null mobile is
     * stored as given.
     */
    public JSONObject saveAccount(JSONObject json) throws JSONException, IllegalStateException {
        AccountManager.getInstance().loadUserInfo(json);
        DeskPrefs prefs = DeskPrefs.open(sfApplication.getAppContext());
        prefs.setString("phone", mobile);
        prefs.commitEdits();
        return json;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // Each field is added only when non-null; for example, with mobile and password null and
        // wxOpenId set to "x", only wx_openid is sent.
        if (mobile != null) {
            params.put("mobile", mobile);
        }
        if (password != null) {
            // The password is encrypted with CryptoUtils.
            params.put("password", CryptoUtils.encrypt(password));
        }
        if (qqOpenId != null) {
            params.put("qq_openid", qqOpenId);
        }
        if (wxOpenId != null) {
            params.put("wx_openid", wxOpenId);
        }
        return params;
    }

}
