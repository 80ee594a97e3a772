/*
 * Queries the app/version endpoint for update information: buildParams reports the platform id, a
 * fixed device id of 2, the current version code and the channel, and parseResponse turns the
 * reply into an AppVersionBean with Gson through AppVersionTypeToken.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;
import com.zenvidor.hongyan.android.utils.PlatformUtils;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.NetworkUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionRequest extends BaseRequest<AppVersionBean> {
    private final String tag = AppVersionRequest.class.getSimpleName();

    private int deviceId = 2;
    /**
     * Stays 0 when the one-argument constructor is used, so that request sends c=0.
     */
    private int channel;

    public AppVersionRequest(ResponseListener<AppVersionBean> listener) {
        super(ApiUrls.apiUrl("app/version"), listener);
        generateToken();
    }

    public AppVersionRequest(ResponseListener<AppVersionBean> listener, int channel) {
        super(ApiUrls.apiUrl("app/version"), listener);
        this.channel = channel;
        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform_id", PlatformUtils.getPlatformId());
        params.put("device_id", Integer.toString(deviceId));
        params.put("version_code", NetworkUtils.getVersionCode());
        params.put("c", String.valueOf(channel));
        return params;
    }

    @Override
    public AppVersionBean parseResponse(JSONObject response) throws JSONException {
        // An empty object short-circuits to null: {} yields null, while {"x":1} goes on to Gson; a
        // null response skips this test and reaches toNonNullString.
        if (response != null && response.toString().equals("{}")) return null;

        Gson gson = new Gson();
        AppVersionBean bean = gson.fromJson((StringUtils.toNonNullString(response)), new AppVersionTypeToken(this)
                .getType());

        return bean;
    }
}
