/*
 * Fetches the talk tags of one numeric type. The labels field of the reply is parsed with Gson
 * into a list of TalkTagBean.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.bean.TalkTagBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkTagPeekRequest extends BaseRequest<List<TalkTagBean>> {
    /**
     * Tag type number, sent as its decimal string.
     */
    private int type;

    public TalkTagPeekRequest(int type, ResponseListener<List<TalkTagBean>> listener) {
        super(ApiUrls.apiUrl("label/peek"), listener);
        this.type = type;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        return params;
    }

    @Override
    public List<TalkTagBean> parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        if (json != null) {
            Gson gson = new Gson();
            Type type = new TalkTagListTypeToken(this).getType();//获得集合的泛型类型
            // optString returns the labels value as JSON text, or an empty string when the key is
            // missing; Gson then returns null for empty input, and the load callback skips null.
            return gson.fromJson(json.optString("labels").toString(), type);
        }
        // A null reply gives a null list.
        return null;
    }
}
