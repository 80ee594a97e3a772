package com.zenvidor.hongyan.android.function.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Result of the final ID-auth submission. On success it returns the trimmed job name to the caller
 * with RESULT_OK and closes.
 */
class IdAuthUploadCallback implements BaseRequest.ResponseListener<String> {
    final IdAuthActivity activity;

    @Override
    public void onSuccess(String result) {
        // The loading bar is hidden on both success and error.
        this.activity.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToastRes(R.string.str_upload_success);
        Intent intent = new Intent();
        intent.putExtra("jobname", this.activity.jobEditText.getText().toString().trim());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onError2(RequestError error) {
        this.activity.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
    }

    IdAuthUploadCallback(IdAuthActivity activity) {
        this.activity = activity;
    }
}
