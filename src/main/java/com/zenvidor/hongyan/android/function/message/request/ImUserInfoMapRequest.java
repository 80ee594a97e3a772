/*
 * Fetches display info for several user ids in one call to publicimshotinfo and returns it as a
 * map keyed by id. The ids are posted as indexed keys. The reply, an object whose keys are the
 * ids, is parsed by Gson through ImUserInfoMapTypeToken.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImUserInfoMapRequest extends BaseRequest<Map<String, HongyanImUserInfo>> {

    private List<String> ids;

    public ImUserInfoMapRequest(List<String> ids, ResponseListener<Map<String, HongyanImUserInfo>> listener) {
        super(ApiUrls.apiUrl("publicimshotinfo"), listener);
        this.ids = ids;
        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // Each id becomes ids[i]. For example, ["7", "9"] yields ids[0]=7 and ids[1]=9, and an
        // empty list sends no parameters.
        for (int i = 0; i <ids.size(); i++) {
            params.put("ids["+i+"]",ids.get(i));
        }
        return params;
    }

    @Override
    public HashMap<String, HongyanImUserInfo> parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        String content = response.toString();
        Gson gson = new Gson();
        HashMap<String, HongyanImUserInfo> map = gson.fromJson(content, new ImUserInfoMapTypeToken(this).getType());
        if (map != null) {
            // The id exists only as the JSON key, so it is copied into each non-null entry. A null
            // map is returned as it is.
            for (String s : map.keySet()) {
                HongyanImUserInfo info = map.get(s);
                if (info != null) {
                    info.setUserId(s);
                }
            }
        }
        return map;
    }

}
