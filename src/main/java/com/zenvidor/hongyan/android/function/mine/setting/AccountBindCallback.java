/*
 * Receives the account bind status reply for SettingActivity and posts it on the application event
 * bus as a UserAccountBindStatusBean. The isSuccess flag marks the outcome, and
 * SettingActivity.onEventMainThread handles the event.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.mine.bean.UserAccountBindStatusBean;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.google.gson.Gson;

import org.json.JSONObject;

class AccountBindCallback implements BaseRequest.ResponseListener<JSONObject> {

    final SettingActivity activity;

    AccountBindCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A null response posts nothing, so receivers get no event at all.
        if (response != null) {
            UserAccountBindStatusBean data= new Gson().fromJson(StringUtils.toNonNullString(response),
                    new AccountBindTypeToken(this).getType());
            // Set after parsing, so any isSuccess value read from the JSON is replaced.
            data.isSuccess=true;
            sfApplication.postEvent(data);
        }
    }

    @Override
    public void onError2(RequestError error) {
        // A failure posts an empty bean with isSuccess false, which the receiver does not act on.
        UserAccountBindStatusBean data= new UserAccountBindStatusBean();
        data.isSuccess=false;
        sfApplication.postEvent(data);
    }
}
