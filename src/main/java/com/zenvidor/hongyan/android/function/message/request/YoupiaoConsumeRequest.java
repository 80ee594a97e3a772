/*
 * Builds a small JSON body from a MessageInfoBean's extra and type values, encrypts it with
 * CsrfEncryptor under a key derived from the current time, and sends the result as jsonstring
 * together with that time fragment. The response is only logged, and the parsed result is null.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.bean.MessageInfoBean;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.security.crypto.CsrfEncryptor;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YoupiaoConsumeRequest extends BaseRequest<String> {

    private MessageInfoBean consumeInfo;

    public YoupiaoConsumeRequest(MessageInfoBean consumeInfo, BaseRequest.ResponseListener<String> responseListener) {
        super(ApiUrls.apiUrl("youpiaoconsume"), responseListener);

        this.consumeInfo = consumeInfo;
    }

    @Override
    public Map<String, String> buildParams() {
        // The values are joined in raw, without quotes or escaping, so the text is valid JSON only
        // when both are numbers or other JSON literals. For example, extra 1700 and type 2 give {
        // "time":1700, "youpiao":2}.
        String json = "{ \"time\":" + consumeInfo.getExtra() + ", \"youpiao\":" + consumeInfo.getType() + "}";
        AppLogger.debug("wll", "timestamp======" + json);

        // last six digits of the current time, also part of the encryption key
        String ts = String.valueOf(System.currentTimeMillis());
        // Trimming is skipped only for strings shorter than six characters, which keeps substring
        // from going out of range. For a millisecond value of 123456789, ts becomes "456789".
        if (ts.length() >= 6) {
            ts = ts.substring(ts.length() - 6, ts.length());
        }

        HashMap<String, String> params = new HashMap<>();
        // The same ts is both the key prefix and the plain timestamp parameter, so both must come
        // from this one value. Reading the clock a second time could make them differ.
        params.put("jsonstring", CsrfEncryptor.encrypt(json, ts + "KEY_HERE"));
        params.put("timestamp", ts);
        AppLogger.debug("wll", "params=====" + params.toString());
        return params;
    }

    @Override
    public String parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // The reply is written to the debug log and otherwise discarded.
        AppLogger.debug("wll", "YoupiaoConsumeRequest========" + response.toString());
        return null;
    }
}
