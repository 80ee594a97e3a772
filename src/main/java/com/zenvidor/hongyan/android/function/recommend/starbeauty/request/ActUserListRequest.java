/*
 * Posts a request for the users taking part in one activity, sending the activity id, gift id and
 * week flag as string parameters. It turns the reply's list array into a list of lists of user
 * beans with Gson. The nested list type comes from ActUserListTypeToken, because a class literal
 * cannot carry generic arguments.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyActUserBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActUserListRequest
        extends BaseRequest<List<List<StarBeautyActUserBean>>> {

    private int activityId;
    private int giftId;
    private int ifThisWeek;

    public ActUserListRequest(int activityId, int giftId, int ifThisWeek, ResponseListener<List<List<StarBeautyActUserBean>>> responseListener) {
        super(ApiUrls.apiUrl("star_beauty_activity_list_v3"), responseListener);
        this.activityId = activityId;
        this.giftId = giftId;
        this.ifThisWeek = ifThisWeek;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf writes each int as plain decimal, so activity id 12 is sent as "12".
        params.put("activity_id", String.valueOf(activityId));
        params.put("gift_id", String.valueOf(giftId));
        params.put("if_this_week", String.valueOf(ifThisWeek));
        return params;
    }

    @Override
    public List<List<StarBeautyActUserBean>> parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // An empty object, which serializes as {}, yields null just like a null reply, so callers
        // get null for no data.
        if (response != null && !response.toString().equals("{}")) {
            return new Gson().fromJson(
                    response.optJSONArray("list").toString(),
                    new ActUserListTypeToken(this).getType()
            );
        }
        return null;
    }

}
