package com.zenvidor.hongyan.android.activity;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

/**
 * Asks the server whether the session is still valid by refreshing its tokens; an error means the
 * account has been signed in elsewhere.
 */
class CheckLoginRequest extends BaseRequest<String> {

    CheckLoginRequest(ResponseListener<String> listener) {
        super(ApiUrls.buildUrl("freshentokens"), listener);
        generateToken();
    }

    @Override
    public String parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        String tokens = json.optString("tokens");
        // Stored on every success. When the field is absent, optString yields an empty string and
        // that is stored too.
        AccountManager.getInstance().setTokens(tokens);
        return tokens;
    }

    @Override
    public Map<String, String> buildParams() {
        // No extra parameters are sent.
        return Collections.emptyMap();
    }
}
