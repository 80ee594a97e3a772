/*
 * Polls user/heartbeat with no parameters and uses the reply only for a side effect on
 * AccountManager, always returning null as the parsed result.
 */
package com.zenvidor.hongyan.android.function.voip.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>Function:</b> 心跳
 *
 */
public class HeartbeatRequest extends BaseRequest<JSONObject> {


    public HeartbeatRequest(ResponseListener<JSONObject> requestListener){
        super(ApiUrls.apiUrl("user/heartbeat"), requestListener);
    }


    @Override
    public Map<String, String> buildParams() {
        return null;
    }

    @Override
    public JSONObject parseResponse(JSONObject response) throws JSONException,
            IllegalStateException {

        // A time field in the reply sets setShenheStatus to 0; if the field is absent, it is set
        // to 1.
        if (response.has("time")) {
            AccountManager.getInstance().setShenheStatus(0);
        } else {
            AccountManager.getInstance().setShenheStatus(1);
        }
        return null;

    }

}
