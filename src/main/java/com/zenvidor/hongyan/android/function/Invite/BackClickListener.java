/*
 * Closes the invite detail screen by finishing the activity it holds when the action bar's back
 * control is clicked.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final InviteDetailActivity activity;

    BackClickListener(InviteDetailActivity inviteDetailActivity) {
        this.activity = inviteDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
