/*
 * Finishes the login that follows registration. On success it loads the account, stores the uid as
 * "phone" and the password, records the login pair, ends the fragment's progress, and then either
 * opens phone binding or reports login success. A "csrftimeout" error repeats the registration
 * request until the fragment's attempt counter passes 2. Any other error ends progress and shows
 * the message.
 */
package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class LoginCallback implements BaseRequest.ResponseListener<JSONObject> {
    final RegisterFragment fragment;
    final String password;

    LoginCallback(RegisterFragment registerFragment, String str) {
        this.fragment = registerFragment;
        this.password = str;
    }

    public void onSuccess(JSONObject response) {
        AccountManager.getInstance().loadUserInfo(response);
        // The stored "phone" value is the account uid from the loaded info, not the text the user
        // typed.
        this.fragment.dataManager.setString("phone", AccountManager.getInstance().getAccountInfo().getUid());
        this.fragment.dataManager.setString("password", this.password);
        // Saved edits are committed before addLogin records the uid and password pair.
        this.fragment.dataManager.commitEdits();
        this.fragment.dataManager.addLogin(AccountManager.getInstance().getAccountInfo().getUid(), this.password);
        // Progress ends before navigation, whichever branch follows.
        this.fragment.listener.onFinished();
        // "sbm" == 1 or missing: the account still has to bind a phone number
        if (response.has("sbm")) {
            if (response.optInt("sbm") == 1) {
                BindPhoneActivity.start(this.fragment.getActivity());
            } else {
                this.fragment.listener.onLoginSuccess();
            }
        } else {
            BindPhoneActivity.start(this.fragment.getActivity());
        }
    }

    public void onError2(RequestError error) {
        // Each timeout adds one to requestAttempts. While it stays at 2 or below,
        // requestRegisterAccount runs again. Once it exceeds 2, the timeout message is shown
        // instead.
        if (error.getMessage().equals("csrftimeout")) {
            this.fragment.requestAttempts = this.fragment.requestAttempts + 1;
            if (this.fragment.requestAttempts > 2) {
                this.fragment.listener.onFinished();
                ToastUtils.showToast(error.getMessage());
                return;
            }
            this.fragment.requestRegisterAccount();
            return;
        }
        this.fragment.listener.onFinished();
        ToastUtils.showToast(error.getMessage());
    }
}
