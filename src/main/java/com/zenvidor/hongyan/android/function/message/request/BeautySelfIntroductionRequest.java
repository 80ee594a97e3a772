/*
 * Fetches a self-introduction for one user id from the imbeautyselfintroduction endpoint, sending
 * the id as beauty_uid. parseResponse first stores the raw JSON in RecommendDataCache under that
 * same id. It then turns the JSON into a string and lets Gson map it to MeiNvVideoBean through
 * MeiNvVideoTypeToken.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.bean.MeiNvVideoBean;
import com.zenvidor.hongyan.android.function.recommend.data.RecommendDataCache;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BeautySelfIntroductionRequest extends BaseRequest<MeiNvVideoBean> {

    public String beautyUid;


    public BeautySelfIntroductionRequest(String beautyUid, ResponseListener<MeiNvVideoBean> listener) {
        super(ApiUrls.apiUrl("imbeautyselfintroduction"), listener);
        this.beautyUid = beautyUid;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put("beauty_uid", beautyUid);
        return map;
    }

    @Override
    public MeiNvVideoBean parseResponse(JSONObject result) {
        // Caching comes before parsing, so the raw reply is stored even if Gson then fails on it.
        RecommendDataCache.getInstance().saveData(beautyUid, result);
        String content = StringUtils.toNonNullString(result);
        Gson gson = new Gson();
        return gson.fromJson(content, new MeiNvVideoTypeToken(this).getType());
    }

}
