/*
 * Handles the reply to a nickname save made through NicknameSaveListener. Either outcome hides the
 * activity's progress bar; success then calls saveNickname on the activity, and failure shows the
 * server's error message.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class ProfileSaveCallback implements BaseRequest.ResponseListener<JSONObject> {
    /**
     * The holder gives access to the nickname screen through its activity field.
     */
    final NicknameSaveListener holder;

    ProfileSaveCallback(NicknameSaveListener holder) {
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
