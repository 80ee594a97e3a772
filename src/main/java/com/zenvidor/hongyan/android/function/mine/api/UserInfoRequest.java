/*
 * Fetches the current profile from the userinfo_v3 URL built by ApiUrls.buildUrl, stores the raw
 * reply in UserCenterCache, then maps it to a GirlBean with Gson through GirlBeanTypeToken.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.cache.UserCenterCache;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends BaseRequest<GirlBean> {

    public UserInfoRequest(ResponseListener<GirlBean> listener) {
        super(ApiUrls.buildUrl("userinfo_v3"), listener);
    }

    @Override
    public GirlBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        if (response != null) {
            GirlBean bean;

            // Caching comes before parsing, so the cache is updated even if Gson then throws on
            // malformed data; a null response caches nothing and yields null.
            UserCenterCache.getInstance().saveCachedData(response);
            Gson gson = new Gson();

            String json = response.toString();
            bean = gson.fromJson(json, new GirlBeanTypeToken(this).getType());

            return bean;
        } else {
            return null;
        }
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}
