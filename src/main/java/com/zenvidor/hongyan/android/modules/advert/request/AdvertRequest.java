/*
 * Fetches adverts from the "advert" API URL, sending the chosen type as a string parameter and
 * turning the response's "advert" field into an AdvertData. buildParams reads advertType when it
 * is called, so setType must come first; an unset type is sent as "0", the int default.
 */
package com.zenvidor.hongyan.android.modules.advert.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.advert.bean.AdvertData;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertRequest
        extends BaseRequest<AdvertData> {
    private int advertType;

    public AdvertRequest(BaseRequest.ResponseListener<AdvertData> paramResponseListener) {
        super(ApiUrls.apiUrl("advert"), paramResponseListener);
    }

    @Override
    public Map<String, String> buildParams() {
        Map map = new HashMap();
        String str = this.advertType + "";
        map.put("type", "" + str);
        return map;
    }

    @Override
    public AdvertData parseResponse(JSONObject paramJSONObject)
            throws JSONException, IllegalStateException {
        AdvertData localAdvertData = new AdvertData();
        // The "advert" value is taken as a JSON string and parsed into a List<AdvertBean> through
        // the token's type; a missing key gives optString's empty string.
        localAdvertData.setData((List) new Gson().fromJson(paramJSONObject.optString("advert"), new AdvertListToken(this).getType()));
        return localAdvertData;
    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public AdvertRequest setType(int paramInt) {
        this.advertType = paramInt;
        return this;
    }
}
