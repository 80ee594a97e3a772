/*
 * Uploads the given unionId for the current account to "wx/uploadunionid-android", sending it next
 * to the account id as beauty_id. The reply is ignored because parseResponse returns null, so only
 * the listener's success or error path tells the caller anything.
 */
package com.zenvidor.hongyan.android.function.withdrawals.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinUnionIdRequest extends BaseRequest<Void> {

    private String unionId;

    public WeixinUnionIdRequest(String unionId,  ResponseListener<Void> listener) {
        super(ApiUrls.apiUrl("wx/uploadunionid-android"), listener);
        this.unionId = unionId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put("beauty_id", AccountManager.getInstance().getAccountInfo().getUid());
        // A null unionId is placed in the map unchanged, because HashMap accepts null values.
        map.put("unionid", unionId);
        return map;
    }

    @Override
    public Void parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return null;
    }

}
