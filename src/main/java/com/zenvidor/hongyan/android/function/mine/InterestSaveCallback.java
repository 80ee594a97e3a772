/*
 * Handles the reply to the hobby save for InterestSelectActivity. The list it returns is fixed
 * when the callback is built and is not read from the views when the reply arrives.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Save result for hobbies. On success it returns the chosen list under "selectlist" with RESULT_OK.
 */
class InterestSaveCallback implements BaseRequest.ResponseListener<JSONObject> {
    final InterestSelectActivity activity;
    /**
     * Raw type: putStringArrayListExtra takes it unchecked, so callers must fill it with Strings,
     * or the reader will fail on a cast.
     */
    final ArrayList selectList;

    InterestSaveCallback(InterestSelectActivity activity, ArrayList selectList) {
        this.activity = activity;
        this.selectList = selectList;
    }

    @Override
    public void onSuccess(JSONObject result) {
        this.activity.loadingBar.setVisibility(View.GONE);
        Intent intent = new Intent();
        // The result is set before finish so that the caller's onActivityResult receives it.
        intent.putStringArrayListExtra("selectlist", this.selectList);
        this.activity.setResult(Activity.RESULT_OK, intent);
        ToastUtils.showToastRes(R.string.str_upload_success);
        this.activity.finish();
    }

    @Override
    public void onError2(RequestError error) {
        // On error the screen stays open with its selection unchanged.
        this.activity.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
    }
}
