/*
 * Click listener that ends the HoneyFriendActivity it holds by calling finish, whichever view was
 * clicked.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HoneyFriendActivity activity;

    BackClickListener(HoneyFriendActivity honeyFriendActivity) {
        this.activity = honeyFriendActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
