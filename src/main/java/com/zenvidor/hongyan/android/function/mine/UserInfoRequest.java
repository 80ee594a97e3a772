/*
 * Request for one user's profile. It sends uid as its only parameter when one is given and turns
 * the JSON reply into a UserBean. parseResponse first stores the raw JSON in UserCenterCache, then
 * decodes it with Gson and keeps the result in the user field.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.function.mine.cache.UserCenterCache;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends BaseRequest<UserBean> {

    private String uid = null;
    private UserBean user = null;

    public UserInfoRequest(String url, String uid, ResponseListener<UserBean> listener) {
        super(url, listener);
        this.uid = uid;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // A null uid sends an empty parameter map.
        if (uid != null) {
            params.put("uid", uid);
        }
        return params;
    }

    @Override
    public UserBean parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {

        // The reply is cached before decoding, so the raw JSON is saved even if Gson then throws.
        UserCenterCache.getInstance().saveCachedData(jsonObject);
        user = new Gson().fromJson(StringUtils.toNonNullString(jsonObject), new UserBeanTypeToken(this).getType());

        return user;
    }
}
