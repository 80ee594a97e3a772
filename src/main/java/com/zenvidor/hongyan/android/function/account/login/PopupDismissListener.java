/*
 * Sets UserLoginActivity's account icon back to the icon_show_account_down background whenever the
 * PopupWindow this listener is attached to is dismissed, whatever caused the dismissal.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.widget.PopupWindow;

import com.zenvidor.hongyan.android.R;

class PopupDismissListener implements PopupWindow.OnDismissListener{

    final UserLoginActivity activity;

    PopupDismissListener(UserLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.accountIcon.setBackgroundResource(R.drawable.icon_show_account_down);
    }
}
