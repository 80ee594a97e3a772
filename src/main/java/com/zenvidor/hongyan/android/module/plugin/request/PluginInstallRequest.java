/*
 * Reports plugin installation to user/plugininstall with one version_code parameter. The reply
 * body is not read, and parseResponse returns null, so PluginInstallCallback acts only on success
 * or error.
 */
package com.zenvidor.hongyan.android.module.plugin.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInstallRequest extends BaseRequest<Void> {

    private int versionCode;

    public PluginInstallRequest(int versionCode, ResponseListener<Void> responseListener) {
        super(ApiUrls.apiUrl("user/plugininstall"), responseListener);
        this.versionCode = versionCode;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("version_code", String.valueOf(versionCode));
        return params;
    }

    @Override
    public Void parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return null;
    }

}
