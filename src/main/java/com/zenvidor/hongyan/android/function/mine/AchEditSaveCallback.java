/*
 * Receives the reply to the achievement update that AchEditClickListener sends. It reaches the
 * activity's views and result only through that listener's activity field.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

/**
 * Save result for the achievement text. On success it returns the trimmed text under "chengjiu"
 * with RESULT_OK and closes.
 */
class AchEditSaveCallback implements BaseRequest.ResponseListener<JSONObject> {
    /**
     * Used only to reach the activity.
     */
    final AchEditClickListener callbackOwner;

    AchEditSaveCallback(AchEditClickListener owner) {
        this.callbackOwner = owner;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The loading bar is hidden first in both reply paths, so it does not stay up after a
        // reply.
        AchEditSaveCallback.this.callbackOwner.activity.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToastRes(R.string.str_edit_success);
        Intent intent = new Intent();
        // The text is read again from the field when the reply arrives, not taken from the
        // request, so any edit made while the request was pending is what gets returned.
        intent.putExtra("chengjiu", callbackOwner.activity.achEditText.getText().toString().trim());
        callbackOwner.activity.setResult(Activity.RESULT_OK, intent);
        callbackOwner.activity.finish();

    }

    @Override
    public void onError2(RequestError error) {
        callbackOwner.activity.loadingBar.setVisibility(View.GONE);
        // The server's message is shown and the screen stays open, so the user can edit and save
        // again.
        ToastUtils.showToast(error.getErrorMessage());
    }

}
