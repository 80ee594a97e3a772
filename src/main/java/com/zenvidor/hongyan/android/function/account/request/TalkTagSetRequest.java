/*
 * Saves a set of tag ids for one tag type. The reply body is not parsed; the listener gets null on
 * success.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkTagSetRequest extends BaseRequest<JSONObject> {

    /**
     * The ids are sent as a single string, already formatted by the caller.
     */
    private String ids;

    private int type;

    public TalkTagSetRequest(int type, String ids, ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("label/set"), listener);
        this.type = type;
        this.ids = ids;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("ids", ids);
        // Logs the type and ids under the dev tag each time params are built.
        AppLogger.log("dev", "type:" + type + ",ids:" + ids);
        return params;
    }

    @Override
    public JSONObject parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        // Returns null, so success listeners such as TagSaveCallback must not depend on the value.
        return null;
    }
}
