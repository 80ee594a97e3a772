/*
 * Handles the reply to a token request started from the registration activity: a returned token is
 * stored in the shared account manager, then the activity is told login succeeded.
 */
package com.zenvidor.hongyan.android.function.account;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class RegisterTokenCallback2 implements BaseRequest.ResponseListener<String> {
    final QRegisterV2Activity activity;

    RegisterTokenCallback2(QRegisterV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String rongToken) {
        // The token is stored before onLoginSuccess runs, so any code that step triggers can
        // already read it from AccountManager.
        AccountManager.getInstance().setRongToken(rongToken);
        activity.onLoginSuccess();
    }

    /**
     * On failure the activity is told the request has finished.
     */
    @Override
    public void onError2(RequestError error) {
        activity.onFinished();
    }
}
