/*
 * Hides the feedback input's hint while it has focus by storing the hint text in the view's tag
 * and clearing it, then restores the hint from that tag when focus leaves.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

/**
 * Internal class that handles hint focus behavior
 */
class HintFocusListener implements View.OnFocusChangeListener {
    final UserFeedbackActivity activity;

    HintFocusListener(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String hint = activity.feedbackInput.getHint().toString();
            activity.feedbackInput.setTag(hint);
            activity.feedbackInput.setHint("");
        } else {
            // This depends on a focus gain having set the tag first.
            String hint = activity.feedbackInput.getTag().toString();
            activity.feedbackInput.setHint(hint);
        }
    }
}
