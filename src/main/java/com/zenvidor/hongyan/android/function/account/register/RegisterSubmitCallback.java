package com.zenvidor.hongyan.android.function.account.register;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

/**
 * Handles the reply to the registration check. Both outcomes re-enable the next button and hide
 * the loading frame. Success also loads the returned account, saves the typed phone, marks the
 * user as not logged in both in memory and in stored settings, opens RegisterInfoActivity, and
 * finishes the current screen.
 */
class RegisterSubmitCallback implements BaseRequest.ResponseListener<JSONObject> {
    final RegisterClickListener clickListener;

    RegisterSubmitCallback(RegisterClickListener registerClickListener) {
        this.clickListener = registerClickListener;
    }

    public void onSuccess(JSONObject response) {
        this.clickListener.activity.nextButton.setEnabled(true);
        this.clickListener.activity.loadingFrame.setVisibility(View.GONE);
        AccountManager.getInstance().loadUserInfo(response);
        // The phone text is stored as typed, without the trim applied when the request was sent.
        this.clickListener.activity.appManager.setString("phone", this.clickListener.activity.phoneEdit.getText().toString());
        this.clickListener.activity.appManager.commitEdits();
        // The account is loaded but flagged as logged out, both in the in-memory account and under
        // "isLogin", because the profile step still has to follow.
        AccountManager.getInstance().getAccountInfo().setIsLogin(false);
        this.clickListener.activity.appManager.setBoolean("isLogin", false);
        this.clickListener.activity.appManager.commitEdits();
        RegisterActivity registerActivity = this.clickListener.activity;
        // The screen is finished right after the next one starts, so back does not return to this
        // form.
        registerActivity.startActivity(new Intent(registerActivity, RegisterInfoActivity.class));
        this.clickListener.activity.finish();
    }

    public void onError2(RequestError error) {
        this.clickListener.activity.nextButton.setEnabled(true);
        this.clickListener.activity.loadingFrame.setVisibility(View.GONE);
        ToastUtils2.showToast(error.getMessage());
    }
}
