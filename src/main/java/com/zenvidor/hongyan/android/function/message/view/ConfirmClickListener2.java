/*
 * Listener for the pull-black confirmation dialog. Only the view with id suer_btn triggers
 * MoreActionPopup.addBlacklist(), and clicks on any other id are ignored.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class ConfirmClickListener2 implements View.OnClickListener {

    private final MoreActionPopup more;

    ConfirmClickListener2(MoreActionPopup more) {
        this.more = more;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.suer_btn) {
            more.addBlacklist();
        }
    }
}
