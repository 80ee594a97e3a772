package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

/**
 * Handles the registration code reply. Both outcomes hide the loading frame. Success also moves
 * focus to the code field and starts a new 120-second countdown on the activity, while failure
 * shows the server's message.
 */
class RegisterCodeCallback implements BaseRequest.ResponseListener<JSONObject> {
    final RegisterClickListener clickListener;

    RegisterCodeCallback(RegisterClickListener registerClickListener) {
        this.clickListener = registerClickListener;
    }

    public void onSuccess(JSONObject response) {
        // Focus moves to the code field so the user can type the code that was just sent.
        this.clickListener.activity.codeEdit.requestFocus();
        this.clickListener.activity.loadingFrame.setVisibility(View.GONE);
        RegisterActivity registerActivity = this.clickListener.activity;
        // 120000 ms with 1000 ms ticks gives about two minutes of once-a-second updates. While
        // they run, the code button's text blocks another request.
        registerActivity.countDownTimer = registerActivity.new CodeCountDownTimer(120000L, 1000L);
        this.clickListener.activity.countDownTimer.start();
    }

    public void onError2(RequestError error) {
        this.clickListener.activity.loadingFrame.setVisibility(View.GONE);
        ToastUtils2.showToast(error.getMessage());
    }
}
