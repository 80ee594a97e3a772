/*
 * Requests the gift ranking for one id from the beauty_start_beauty_star_gift_rank endpoint,
 * posting the id as beauty_uid. The reply is converted with StringUtils.toNonNullString and mapped
 * by Gson onto BeautyStarGiftRankBean through BeautyStarGiftRankTypeToken, with no caching.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.bean.BeautyStarGiftRankBean;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BeautyStarGiftRankRequest extends BaseRequest<BeautyStarGiftRankBean> {

    private String beautyUid;

    public BeautyStarGiftRankRequest(String beautyUid, ResponseListener<BeautyStarGiftRankBean> listener) {
        super(ApiUrls.apiUrl("beauty_start_beauty_star_gift_rank"), listener);
        this.beautyUid = beautyUid;
    }

    @Override
    public Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("beauty_uid", beautyUid);
        return params;
    }

    @Override
    public BeautyStarGiftRankBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        String content = StringUtils.toNonNullString(response);
        Gson gson = new Gson();
        // Gson's unchecked parse exceptions on malformed content are not caught here and leave
        // parseResponse.
        return gson.fromJson(content, new BeautyStarGiftRankTypeToken(this).getType());
    }
}
