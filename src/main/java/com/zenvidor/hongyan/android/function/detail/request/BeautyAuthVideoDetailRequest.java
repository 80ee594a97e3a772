/*
 * Fetches the authentication-video details for one user from the beauty_auth_video/detail
 * endpoint. buildParams supplies the beauty_uid, and parseResponse maps the whole response object
 * onto a BeautyAuthVideoDetailBean with Gson.
 */
package com.zenvidor.hongyan.android.function.detail.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.detail.bean.BeautyAuthVideoDetailBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class BeautyAuthVideoDetailRequest extends BaseRequest<BeautyAuthVideoDetailBean> {

    private String beautyUid;

    public BeautyAuthVideoDetailRequest(ResponseListener<BeautyAuthVideoDetailBean> listener, String beautyUid) {
        super(ApiUrls.apiUrl("beauty_auth_video/detail"), listener);
        this.beautyUid = beautyUid;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap();
        params.put("beauty_uid", beautyUid);
        return params;
    }

    @Override
    public BeautyAuthVideoDetailBean parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        Gson gson = new Gson();
        // Gson matches JSON keys to the bean's field names. Keys with no matching field are
        // ignored and absent keys leave fields at their defaults, so a reply of another shape
        // gives a mostly empty bean rather than an exception.
        BeautyAuthVideoDetailBean detailBean = gson.fromJson(jsonObject.toString(), BeautyAuthVideoDetailBean.class);
        return detailBean;
    }
}
