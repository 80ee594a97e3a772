/*
 * Keeps one shared request to the token refresh endpoint and turns its JSON reply into account
 * state. obtain creates the request on first use and afterwards only swaps the response listener,
 * so the latest caller receives the result, while createErrorListener detaches the listener.
 * parseResponse updates the server time offset, stores the tokens and the optional fields in
 * AccountManager, then returns the token string.
 */
package com.zenvidor.hongyan.android.activity;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.ServerTimeOffset;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class TokenRefresher extends BaseRequest<String> {

    private static TokenRefresher instance;

    /**
     * generateToken, inherited from BaseRequest, runs only for accounts AccountManager reports as
     * normal role. It runs only at first construction, since later obtain calls reuse this object.
     */
    private TokenRefresher(ResponseListener<String> callback) {
        super(ApiUrls.buildUrl("freshentokens"), callback);
        if (AccountManager.getInstance().isNormalRole()) {
            generateToken();
        }
    }

    private void setCallback(ResponseListener<String> callback) {
        this.responseListener = callback;
    }

    public static void createErrorListener() {
        if (instance != null) {
            instance.setCallback(null);
        }
    }

    public static TokenRefresher obtain(ResponseListener<String> callback) {
        if (instance == null) {
            instance = new TokenRefresher(callback);
        } else {
            instance.setCallback(callback);
        }
        return instance;
    }

    @Override
    public String parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        if (json.has("server_millisecond")) {
            ServerTimeOffset.updateOffset(json.getLong("server_millisecond"));
        }
        // Stored even when the key is absent, so a reply without tokens still overwrites the saved
        // value.
        String tokens = json.optString("tokens");
        AccountManager.getInstance().setTokens(tokens);
        if (json.has("platform_shenhe_status")) {
            AccountManager.getInstance().setShenheStatus(json.getInt("platform_shenhe_status"));
        }
        if (json.has("style")) {
            AccountManager.getInstance().setStyle(json.getInt("style"));
        }
        if (json.has("style_lbs")) {
            AccountManager.getInstance().setStyleLbs(json.getInt("style_lbs"));
        }
        if (json.has("lbs_city")) {
            AccountManager.getInstance().setLbsCity(json.getString("lbs_city"));
        }
        if (json.has("kefu_qq")) {
            AccountManager.getInstance().setKefuQq(json.getString("kefu_qq"));
            // kefu_qq_type is read only alongside kefu_qq and defaults to 0 when missing.
            AccountManager.getInstance().setKefuQqType(json.optInt("kefu_qq_type"));
        }
        if (json.has("paying_user")) {
            AccountManager.getInstance().setPayingUser(json.optInt("paying_user") == 1);
        }
        if (json.has("agora_signal_key")) {
            String signalKey = json.optString("agora_signal_key");
            AccountManager.getInstance().setAgoraToken(signalKey);
        }
        // Unlike the guarded fields, both flags are set on every reply; a missing key reads as 0
        // and so clears the flag.
        AccountManager.getInstance().setPurchasedVip(json.optInt("purchased_vip") == 1);

        AccountManager.getInstance().setPurchasedYoupiao(json.optInt("purchased_youpiao") == 1);

        if (json.has("remain_free_call")) {
            int remainFreeCall = json.optInt("remain_free_call");
            AccountManager.getInstance().setRemainFreeCall(remainFreeCall);
        }
        if (json.has("first_gold_charge")) {
            AccountManager.getInstance().setFirstGoldCharged(json.optInt("first_gold_charge") == 1);
        }
        if (json.has("svip_remain")) {
            // Either remaining count above zero marks SVIP: month 0 and day 3 sets 1, while month
            // 0 and day 0 sets 0.
            if (json.optJSONObject("svip_remain").optInt("month")
                    > 0 || json.optJSONObject("svip_remain").optInt("day") > 0) {
                AccountManager.getInstance().getAccountInfo().setSvip(1);
            } else {
                AccountManager.getInstance().getAccountInfo().setSvip(0);
            }
        }
        return tokens;
    }

    @Override
    public Map<String, String> buildParams() {
        // The request carries no parameters of its own.
        return Collections.emptyMap();
    }
}
