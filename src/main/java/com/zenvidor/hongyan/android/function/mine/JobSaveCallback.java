/*
 * Finishes job selection once the server accepts it, returning the chosen job string as the "job"
 * extra with RESULT_OK; on error it only shows the message and the screen stays open.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.app.Activity;
import android.content.Intent;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class JobSaveCallback implements ResponseListener<JSONObject> {
    final JobSelectActivity activity;

    JobSaveCallback(JobSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Intent intent = new Intent();
        // selectedIndex must point into the same jobs list the grid shows, which JobSelectCallback
        // has already trimmed of its first entry.
        intent.putExtra("job", (String)this.activity.jobs.get(this.activity.selectedIndex));
        this.activity.setResult(Activity.RESULT_OK, intent);
        ToastUtils.showToastRes(R.string.str_setting_success);
        this.activity.finish();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
