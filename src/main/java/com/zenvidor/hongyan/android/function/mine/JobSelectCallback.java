/*
 * Loads the list of job names into the selection grid: the list is stored on the activity,
 * trimmed, handed to the adapter, and the adapter is attached and refreshed.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class JobSelectCallback implements ResponseListener<List<String>> {
    final JobSelectActivity activity;

    JobSelectCallback(JobSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> jobs) {
        this.activity.jobs = jobs;
        // the first entry of the list is dropped before it is shown
        this.activity.jobs.remove(0);
        this.activity.jobAdapter.setItems(this.activity.jobs);
        // The adapter is reattached on each success and then notified, so the grid redraws with
        // the new items.
        this.activity.gridView.setAdapter(this.activity.jobAdapter);
        this.activity.jobAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
