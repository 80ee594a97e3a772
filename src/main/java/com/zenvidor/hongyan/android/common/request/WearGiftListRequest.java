/*
 * Requests one page of beauty/givewearlist for a given beauty uid and maps the reply onto
 * WearGiftUserBean with Gson. The bean's current_page and last_page tell the caller where that
 * page sits.
 */
package com.zenvidor.hongyan.android.common.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.bean.WearGiftUserBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WearGiftListRequest extends BaseRequest<WearGiftUserBean>{
    private int page;
    private String beautyUid;

    public WearGiftListRequest(ResponseListener<WearGiftUserBean> l, int page, String beautyUid) {
        super(ApiUrls.apiUrl("beauty/givewearlist"), l);
        this.page = page;
        this.beautyUid = beautyUid;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as decimal text, so 2 becomes "2". There is no range check, so 0
        // or negatives are sent as they are.
        params.put("page", String.valueOf(page));
        params.put("beauty_uid", beautyUid);
        return params;
    }

    @Override
    public WearGiftUserBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        Gson gson = new Gson();
        return gson.fromJson(response.toString(),WearGiftUserBean.class);
    }
}
