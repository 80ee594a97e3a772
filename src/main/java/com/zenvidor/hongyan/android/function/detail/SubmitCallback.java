/*
 * Handles the server reply to a feedback post. An error shows its message as a toast. Success
 * shows a fixed confirmation, calls submitFeedback on the activity reached through the click
 * listener, and then finishes that activity.
 */
package com.zenvidor.hongyan.android.function.detail;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class SubmitCallback implements BaseRequest.ResponseListener {
    final SubmitClickListener submitClickListener;

    SubmitCallback(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToastRes(R.string.msg_feedback_success);
        this.submitClickListener.activity.submitFeedback();
        // Finishing comes last, after both the success toast and the submitFeedback call.
        this.submitClickListener.activity.finish();
    }
}
