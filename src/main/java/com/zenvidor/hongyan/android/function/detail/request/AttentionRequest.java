/*
 * Sends the attend_u_id of a target user to the common_change_attend endpoint through BaseRequest.
 * The reply is only logged under the dev tag, and parseResponse returns null, so the listener's
 * result is always null.
 */
package com.zenvidor.hongyan.android.function.detail.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.log.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class AttentionRequest extends BaseRequest<String> {

    private String attendUid;

    public AttentionRequest(ResponseListener<String> listener, String attendUid) {
        super(ApiUrls.apiUrl("common_change_attend"), listener);
        this.attendUid = attendUid;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap();
        params.put("attend_u_id", attendUid);
        return params;
    }

    @Override
    public String parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        AppLogger.log("dev", "AttentionDataRequest========" + jsonObject.toString());
        // The listener receives null whatever the server replied; only the log line above records
        // the reply body.
        return null;
    }
}
