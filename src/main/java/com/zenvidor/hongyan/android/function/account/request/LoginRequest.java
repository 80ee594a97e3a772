/*
 * Logs in with a mobile number and password against the login endpoint. A successful reply is
 * loaded into the account manager, and the mobile number is saved to preferences. The listener
 * receives no value, only success or failure.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends BaseRequest<Void> {

    private String mobile;
    private String password;

    public LoginRequest(String mobile, String password, ResponseListener<Void> listener) {
        // Uses ApiUrls.beautyUrl rather than apiUrl or buildUrl, unlike most requests here.
        super(ApiUrls.beautyUrl("login"), listener);
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The password is encrypted with CryptoUtils before sending.
        params.put("password", CryptoUtils.encrypt(password));
        return params;
    }

    @Override
    public Void parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        // Account data is loaded first; if it throws, the phone preference below is not written.
        AccountManager.getInstance().loadLoginResponse(json);
        DeskPrefs prefs = DeskPrefs.open(sfApplication.getAppContext());
        prefs.setString("phone", mobile);
        // commitEdits is needed for the setString call to be stored.
        prefs.commitEdits();
        // Void result: listeners only learn that parsing succeeded.
        return null;
    }

}
