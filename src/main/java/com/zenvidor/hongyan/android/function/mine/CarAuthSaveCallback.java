/*
 * Receives the server reply to saving the car authentication; on success it returns the trimmed
 * plate name to the caller as the "carname" extra with RESULT_OK and closes, and on error it shows
 * the server message.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class CarAuthSaveCallback implements ResponseListener<String> {
    final CarAuthActivity activity;

    CarAuthSaveCallback(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Both paths hide the loading view so it does not stay up after the request ends.
        this.activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToastRes(R.string.str_upload_success);
        Intent intent = new Intent();
        // The name is read from the edit field when the reply arrives, so that text is what the
        // caller receives.
        intent.putExtra("carname", this.activity.carNumberEdit.getText().toString().trim());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onError2(RequestError error) {
        this.activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
    }
}
