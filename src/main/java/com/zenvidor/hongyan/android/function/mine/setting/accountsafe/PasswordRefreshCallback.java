/*
 * Ends the password-change flow once the logout request returns. Both success and error call
 * finishPasswordChange on the activity held by the owning EditPasswordCallback, so a failed logout
 * still leaves the screen.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class PasswordRefreshCallback implements BaseRequest.ResponseListener<String> {

    final EditPasswordCallback owner;


    PasswordRefreshCallback(EditPasswordCallback editPasswordCallback) {
        this.owner = editPasswordCallback;
    }

    @Override
    public void onSuccess(String str) {
        this.owner.activity.finishPasswordChange();
    }

    @Override
    public void onError2(RequestError rawError) {
        this.owner.activity.finishPasswordChange();
    }
}
