/*
 * Handles the reply to a password change from EditPasswodActivity. On success it shows a toast and
 * sends a LogoutRequest, whose outcome goes to PasswordRefreshCallback. On failure it shows the
 * error's message and leaves the activity open.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.setting.api.LogoutRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class EditPasswordCallback implements BaseRequest.ResponseListener<JSONObject> {

    final EditPasswodActivity activity;


    EditPasswordCallback(EditPasswodActivity editPasswodActivity) {
        this.activity = editPasswodActivity;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        ToastUtils.showToastRes(R.string.str_edit_success);
        // This object is passed in so that PasswordRefreshCallback can reach the activity through
        // it.
        new LogoutRequest(new PasswordRefreshCallback(this)).execute();
    }

    @Override
    public void onError2(RequestError rawError) {
        ToastUtils.showToast(rawError.getMessage());
    }
}
