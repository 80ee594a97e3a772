/*
 * Turns the reply to a phone-binding status request into a UserAccountBindStatusBean and posts it
 * through sfApplication.postEvent. A non-null JSON reply is parsed with Gson and marked
 * successful. A request error posts an empty bean marked unsuccessful. A null reply posts nothing.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.mine.bean.UserAccountBindStatusBean;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.google.gson.Gson;

import org.json.JSONObject;

class BindPhoneStatusCallback implements BaseRequest.ResponseListener<JSONObject> {

    final BindPhoneActivity activity;


    BindPhoneStatusCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        if (jSONObject != null) {
            // The JSON object is parsed from its string form using the type from
            // BindPhoneStatusTypeToken. The flag below is set after parsing, so any success value
            // in the payload is overwritten.
            UserAccountBindStatusBean userAccountBindStatusBean = (UserAccountBindStatusBean) new Gson().fromJson(StringUtils.toNonNullString(jSONObject), new BindPhoneStatusTypeToken(this).getType());
            userAccountBindStatusBean.isSuccess = true;
            sfApplication.postEvent(userAccountBindStatusBean);
        }
    }

    @Override
    public void onError2(RequestError requestError) {
        UserAccountBindStatusBean userAccountBindStatusBean = new UserAccountBindStatusBean();
        userAccountBindStatusBean.isSuccess = false;
        sfApplication.postEvent(userAccountBindStatusBean);
    }
}
