/*
 * Requests the ranking for one period from the tuhao API endpoint and parses the response into a
 * list of users. The period is set with setRankType before post and sent as the rank parameter.
 * Parsing reads the lists field through Gson.
 */
package com.zenvidor.hongyan.android.function.tuhao;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TuHaoRankLoader extends BaseRequest<List<TuHao>>
{
    private String rankType;

    public TuHaoRankLoader(BaseRequest.ResponseListener<List<TuHao>> responseListener)
    {
        super(ApiUrls.apiUrl("tuhao"), responseListener);
    }

    public TuHaoRankLoader setRankType(String rankType)
    {
        this.rankType = rankType;
        return this;
    }

    @Override
    public List<TuHao> parseResponse(JSONObject o) throws JSONException, IllegalStateException
    {
        List<TuHao> ranks = new Gson().fromJson(o.optString("lists"), new TuHaoListType(this).getType());
        // A missing lists field gives an empty string, which Gson parses to null, so an empty list
        // is used instead.
        if (ranks == null)
            ranks = new ArrayList<>();
        TuHao tuhao;
        // pad with placeholders so the top three are always filled
        for (int i = 0; i < 3; i++)
        {
            // For one user, two placeholders with zero gold and the waiting text are appended;
            // three or more users leave the list unchanged.
            if (i >= ranks.size()) {
                tuhao = new TuHao();
                tuhao.setGold(0);
                tuhao.setNickname("");
                tuhao.setNickname(ResourceUtils.getString2(R.string.wait_for_tuhao));
                ranks.add(tuhao);
            }
        }
        return ranks;
    }

    @Override
    public Map<String, String> buildParams()
    {
        Map<String, String> params = new HashMap<>();
        params.put("rank", rankType);
        return params;
    }
}
