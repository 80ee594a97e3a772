/*
 * Parses the honey-friend top list response into a HoneyTopBean, reading each entry's header and
 * vip value and the total count. It then re-reads the activity's girlDetail from GirlDetailCache.
 */
package com.zenvidor.hongyan.android.function.detail;

import com.zenvidor.hongyan.android.function.detail.bean.HoneyTopBean;
import com.zenvidor.hongyan.android.function.detail.bean.HoneyUserBean;
import com.zenvidor.hongyan.android.function.detail.request.GirlDetailCache;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONArray;
import org.json.JSONObject;

class HoneyTopCallback implements BaseRequest.ResponseListener<JSONObject> {
    final GirlDetailActivity activity;

    HoneyTopCallback(GirlDetailActivity detail) {
        this.activity = detail;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        HoneyTopBean honeyTopBean = new HoneyTopBean();
        // optJSONArray gives null when "list" is absent or is not an array, so that case skips the
        // loop and still reaches the count step.
        JSONArray listObj = obj.optJSONArray("list");
        if (listObj != null) {
            for (int i = 0; i < listObj.length(); i++) {
                HoneyUserBean honeyUserBean = new HoneyUserBean();
                honeyUserBean.setHeader(listObj.optJSONObject(i).optString("header"));
                honeyUserBean.setSvip(listObj.optJSONObject(i).optInt("vip"));

                honeyTopBean.setmHoneyUserBean(honeyUserBean);
            }
        }

        // A missing count reads as 0 through optInt.
        honeyTopBean.setmCount(obj.optInt("count"));
        activity.girlDetail = GirlDetailCache.getInstance().getDetail();
    }

    @Override
    public void onError2(RequestError error) {
        // An error only shows its message as a toast, and girlDetail is not re-read.
        ToastUtils.showToast(error.getErrorMessage());
    }
}
