/*
 * Fetches a room's contribution ranking from the "room/contribution" API path, sending the room id
 * as "room_id". It converts the response's "list" array into a ContributionRankBean with Gson.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贡献榜请求
 */
public class ContributionRankRequest extends BaseRequest<ContributionRankBean> {

    private String roomId;

    public ContributionRankRequest(BaseRequest.ResponseListener<ContributionRankBean> listener, String roomId) {
        super(ApiUrls.apiUrl("room/contribution"), listener);
        this.roomId = roomId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        return params;
    }

    @Override
    public ContributionRankBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        ContributionRankBean dataBean = new ContributionRankBean();
        // optJSONArray gives null when "list" is missing or not an array; an empty array is used
        // then.
        JSONArray jsonArray = response.optJSONArray("list");
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        Gson gson = new Gson();
        // The array is turned back into a string so Gson can map it, with RankListTypeToken
        // supplying the generic list type. For example, [{"uid":7,"consume":30}] becomes one entry
        // with uid 7, consume 30 and the other fields at their defaults.
        List<ContributionRankBean.ContributionRank> list = gson.fromJson(jsonArray.toString(), new RankListTypeToken(this).getType());
        dataBean.setData(list);
        return dataBean;
    }
}
