/*
 * Checks the typed feedback when submit is clicked and, if it is non-empty, starts a
 * PostFeedbackRequest with a SubmitCallback that links back to this listener's activity.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.request.PostFeedbackRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class SubmitClickListener implements View.OnClickListener {
    final UserFeedbackActivity activity;

    SubmitClickListener(UserFeedbackActivity userFeedbackActivity) {
        this.activity = userFeedbackActivity;
    }

    @Override
    public void onClick(View v) {
        // Only a fully empty string is rejected, so whitespace-only input such as " " passes and
        // is posted.
        if (this.activity.feedbackInput.getText().toString().equals("")) {
            ToastUtils.showToastRes(R.string.msg_input_feedback);
            return;
        }
        new PostFeedbackRequest(this.activity.feedbackInput.getText().toString(), new SubmitCallback(this)).execute();
    }
}
