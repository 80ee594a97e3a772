/*
 * Handles the phone registration response for QRegisterActivity. On success it loads the user info
 * into AccountManager, saves the uid and password through sessionManager, records the login, and
 * passes the JSON on to handleBindResult. On a "csrftimeout" error it resubmits up to twice,
 * counted in retryCount; any other error, or a third timeout, hides the loading panel and shows
 * the error text.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class PhoneRegisterCallback implements BaseRequest.ResponseListener<JSONObject> {

    final QRegisterActivity activity;
    final String password;

    PhoneRegisterCallback(QRegisterActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(JSONObject object) {
        // This must run first, because the uid read in the next lines comes from the account info
        // it fills in.
        AccountManager.getInstance().loadUserInfo(object);

        activity.sessionManager.setString("phone", AccountManager.getInstance().getAccountInfo().getUid());
        activity.sessionManager.setString("password", password);
        // The uid and password values are committed before addLogin records the same pair.
        activity.sessionManager.commitEdits();
        activity.sessionManager.addLogin(AccountManager.getInstance().getAccountInfo().getUid(), password);
        activity.handleBindResult(object);
    }

    @Override
    public void onError2(RequestError error) {
        if (error.getErrorMessage().equals("csrftimeout")) {
            // retryCount is kept on the activity: timeouts 1 and 2 call submitRegister again, and
            // the 3rd (count 3) shows the message and stops.
            activity.retryCount++;
            if (activity.retryCount > 2) {
                activity.loadingRl.setVisibility(View.GONE);
                ToastUtils.showToast(error.getErrorMessage());
            } else {
                activity.submitRegister();
            }
        } else {
            activity.loadingRl.setVisibility(View.GONE);
            ToastUtils.showToast(error.getErrorMessage());
        }
    }
}
