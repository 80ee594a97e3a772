/*
 * Handles the reply to a measurements update. On success it toasts, returns the submitted values
 * array under "whb" with RESULT_OK, and finishes SanWeiInfoActivity. On error it shows the
 * server's message and leaves the screen open so the fields can be edited and sent again.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.app.Activity;
import android.content.Intent;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class SanWeiSaveCallback implements BaseRequest.ResponseListener<JSONObject> {
    final SanWeiInfoActivity activity;
    final String[] values;

    SanWeiSaveCallback(SanWeiInfoActivity activity, String[] values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtils.showToastRes(R.string.str_setting_success);
        Intent intent = new Intent();
        // The array order is waist, hip, then bust with its cup letter, such as {"60", "90",
        // "85C"}.
        intent.putExtra("whb", values);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
