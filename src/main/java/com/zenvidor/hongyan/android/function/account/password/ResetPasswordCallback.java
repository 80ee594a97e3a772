/*
 * Handles the password-reset reply: on success it shows a confirmation, asks the activity to
 * finish all screens, and opens login or register for the same role. On failure it shows the
 * server's message.
 */
package com.zenvidor.hongyan.android.function.account.password;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.LoginNavigator;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class ResetPasswordCallback implements BaseRequest.ResponseListener<JSONObject> {
    final FindPasswordActivity activity;

    ResetPasswordCallback(FindPasswordActivity findPasswordActivity) {
        this.activity = findPasswordActivity;
    }

    public void onSuccess(JSONObject response) {
        ToastUtils2.showToast(this.activity.getString(R.string.str_new_password_set_success));
        this.activity.finishAllActivities();
        FindPasswordActivity findPasswordActivity = this.activity;
        // Passes the activity's role, so login opens for the same kind of account the reset was
        // made for.
        LoginNavigator.gotoLoginOrRegister(findPasswordActivity, findPasswordActivity.role);
    }

    /**
     * The form keeps its input, so the user can correct it and submit again.
     */
    public void onError2(RequestError error) {
        ToastUtils2.showToast(error.getMessage());
    }
}
