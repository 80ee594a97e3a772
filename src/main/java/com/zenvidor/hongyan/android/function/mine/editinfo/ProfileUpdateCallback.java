/*
 * Handles a profile update reply the same way as ProfileSaveCallback: both outcomes hide the
 * progress bar, success calls the activity's saveNickname, and failure toasts the server's error
 * message.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class ProfileUpdateCallback implements BaseRequest.ResponseListener<JSONObject> {
    /**
     * The holder gives access to the nickname screen through its activity field.
     */
    final NicknameSaveListener holder;

    ProfileUpdateCallback(NicknameSaveListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        holder.activity.progressBar.setVisibility(View.GONE);
        holder.activity.saveNickname();
    }

    @Override
    public void onError2(RequestError error) {
        holder.activity.progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
    }
}
