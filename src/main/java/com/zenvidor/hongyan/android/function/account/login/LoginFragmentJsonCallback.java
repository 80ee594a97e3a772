/*
 * Handles a login response for LoginFragment, choosing between phone binding and saving the login
 * from the response's sbm field; errors go to the fragment's showError.
 */
package com.zenvidor.hongyan.android.function.account.login;

import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class LoginFragmentJsonCallback implements BaseRequest.ResponseListener<JSONObject> {

    final LoginFragment fragment;

    LoginFragmentJsonCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // A missing sbm is treated like sbm == 1 and opens BindPhoneActivity. Any other value,
        // including the 0 that optInt returns for a non-numeric value, saves the login info.
        if (data.has("sbm")) {
            int sbm = data.optInt("sbm");
            if (sbm == 1) {
                BindPhoneActivity.start(fragment.getActivity());
            } else {
                fragment.saveLoginInfo();
            }
        } else {
            BindPhoneActivity.start(fragment.getActivity());
        }
    }

    @Override
    public void onError2(RequestError error) {
        fragment.showError(error.getMessage());
    }
}
