/*
 * Closes the invite-friend screen whenever a clicked view calls onClick; it serves as the action
 * bar's back button listener.
 */
package com.zenvidor.hongyan.android.function.mine.invitefriend;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final InviteFriendActivity activity;

    FinishOnClickListener(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
