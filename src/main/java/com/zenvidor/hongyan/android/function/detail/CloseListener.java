/*
 * Closes the feedback screen when the view it is attached to is clicked, by finishing the held
 * activity.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

class CloseListener implements View.OnClickListener {
    final UserFeedbackActivity activity;

    CloseListener(UserFeedbackActivity userFeedbackActivity) {
        this.activity = userFeedbackActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
