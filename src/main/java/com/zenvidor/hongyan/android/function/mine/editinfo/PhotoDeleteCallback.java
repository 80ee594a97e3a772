/*
 * Handles the reply to a photo delete request. Success hides the loading bar, reloads the profile
 * and lowers the static edit counter without going below zero. Failure picks its toast from the
 * activity's isBusy flag.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class PhotoDeleteCallback implements BaseRequest.ResponseListener<JSONObject> {
    final EditinfoActivity activity;

    PhotoDeleteCallback(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonData) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.loadUserInfo();
        // The check stops sEditCount at 0: for example, 1 becomes 0 and 0 stays 0.
        if (EditinfoActivity.sEditCount >= 1) {
            EditinfoActivity.sEditCount--;
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (activity.isBusy) {
            ToastUtils.showToastRes(R.string.str_deletepic_failed);
        } else {
            ToastUtils.showToastRes(R.string.str_upload_success);
        }
    }
}
