/*
 * Callback for the report request. Both outcomes dismiss the activity's progress dialog first.
 * Success then closes the activity and toasts str_jubao_success. An error toasts
 * upload_failed_and_retry and leaves the activity open, so the user can send the report again.
 */
package com.zenvidor.hongyan.android.function.detail.view;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.ObjectRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class ReportResultListener implements ObjectRequest.ObjectCallback<JSONObject> {
    final ReportActivity activity;

    ReportResultListener(ReportActivity reportActivity) {
        activity = reportActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.dismissProgress();
        activity.finish();
        ToastUtils.showToastRes(R.string.str_jubao_success);
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgress();
        ToastUtils.showToastRes(R.string.upload_failed_and_retry);
    }
}
