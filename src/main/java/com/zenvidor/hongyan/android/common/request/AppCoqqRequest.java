/*
 * Calls app/coqq with no parameters. On reply, it copies the li_t integer into the shared
 * UserInfoCache as the cache time and hands back the JSON unchanged.
 */
package com.zenvidor.hongyan.android.common.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCoqqRequest extends BaseRequest{


    public AppCoqqRequest(ResponseListener<JSONObject> l) {
        super(ApiUrls.apiUrl("app/coqq"), l);
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return processLiT(response);
    }

    /**
     * A null reply skips the cache update and is returned as null; a missing li_t is read by
     * optInt as 0 and that 0 is still stored.
     */
    public JSONObject processLiT(JSONObject jsonObject) throws JSONException, IllegalStateException {
        if (jsonObject != null) {
            AppLogger.debug("dza", "=====jsonObject.optInt(li_t)===" + jsonObject.optInt("li_t"));
            UserInfoCache.getInstance().setCacheTime(jsonObject.optInt("li_t"));
        }

        return jsonObject;
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}
