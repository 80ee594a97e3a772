/*
 * Fetches one page of live matches from the livematch/page endpoint, sending skip, num and a hot
 * label id as parameters. parseResponse stores the server's total count in the LiveStatus
 * singleton, where LiveContentView reads it to wrap its skip counter, and then decodes the list
 * field with Gson. The setters let a caller reuse one request object and change skip and label
 * between posts.
 */
package com.zenvidor.hongyan.android.function.live.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.live.bean.LiveMatchBean;
import com.zenvidor.hongyan.android.function.live.state.LiveStatus;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMatchRequest extends BaseRequest<List<LiveMatchBean>> {

    private String skip;
    private String num;
    private String hotLabelId = "0";

    public LiveMatchRequest(String skip, String num, ResponseListener<List<LiveMatchBean>> listener) {
        super(ApiUrls.apiUrl("livematch/page"), listener);
        this.skip = skip;
        this.num = num;
        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("skip", skip);
        params.put("num", num);
        // hotLabelId stays "0" unless setHotLabelId was called before the parameters are built.
        params.put("hotlabe_id", hotLabelId);
        return params;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    @Override
    public List<LiveMatchBean> parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        // getInt throws JSONException when count is absent, which stops before the list is read. A
        // missing list throws only after the count has been stored.
        LiveStatus.getInstance().setMainValue(jsonObject.getInt("count"));
        String jsonVal = jsonObject.getString("list");
        Gson gson = new Gson();
        List<LiveMatchBean> lines = gson.fromJson(jsonVal, new LiveMatchListToken(this).getType());

        return lines;
    }

    /**
     * 设置热门TAB类型的值
     *
     * @param hotLabelId
     */
    public void setHotLabelId(String hotLabelId) {
        this.hotLabelId = hotLabelId;
    }
}
