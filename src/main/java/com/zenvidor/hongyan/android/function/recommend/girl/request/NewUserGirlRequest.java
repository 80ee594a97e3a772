/*
 * Fetches the new-user recommendation list from the "sayhellobeautys" endpoint and lets Gson turn
 * its "list" field into NewUserRecommendGirlBean objects.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.NewUserRecommendGirlBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人上线推荐接口
 */
public class NewUserGirlRequest extends BaseRequest<List<NewUserRecommendGirlBean>> {


    public NewUserGirlRequest(ResponseListener<List<NewUserRecommendGirlBean>> responseListener) {
        super(ApiUrls.apiUrl("sayhellobeautys"), responseListener);
    }

    @Override
    public List<NewUserRecommendGirlBean> parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // A response without "list" yields null rather than an empty list, so listeners must
        // handle null.
        if (response.has("list")) {
            Gson gson = new Gson();
            return gson.fromJson(response.getString("list"), new NewUserGirlListType(this).getType());
        }
        return null;
    }

    @Override
    public Map<String, String> buildParams() {
        // No parameters are built; null is returned instead of a map.
        return null;
    }
}
