/*
 * Turns the reply to a bind-status request made from the account safety screen into a
 * UserAccountBindStatusBean posted on the application event bus. A non-null reply is converted to
 * a string, parsed by Gson through BindStatusTypeToken, and marked as a success. An error posts an
 * empty bean marked as a failure, so listeners receive the same event type for both outcomes.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.mine.bean.UserAccountBindStatusBean;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.google.gson.Gson;

import org.json.JSONObject;

class BindStatusCallback implements BaseRequest.ResponseListener<JSONObject> {

    final AccountSafeActivity activity;

    BindStatusCallback(AccountSafeActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject t) {
        // A null reply posts nothing, so listeners see neither a success nor a failure.
        if (t != null) {
            String jsonString = StringUtils.toNonNullString(t);
            UserAccountBindStatusBean response = new Gson().fromJson(jsonString, new BindStatusTypeToken(this).getType());
            // Set after parsing, so it overrides any value the JSON held for this field.
            response.isSuccess = true;
            sfApplication.postEvent(response);
        }
    }

    public void onError2(RequestError error) {
        UserAccountBindStatusBean failResponse = new UserAccountBindStatusBean();
        failResponse.isSuccess = false;
        sfApplication.postEvent(failResponse);
    }
}
