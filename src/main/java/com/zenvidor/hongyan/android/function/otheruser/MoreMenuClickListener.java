/*
 * Builds and shows the more-options popup for the viewed user, passing along the current blacklist
 * flag and wiring MoreMenuCallback to update it.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.view.MorePopupWindow;

class MoreMenuClickListener implements View.OnClickListener {
    final OtherUserActivity activity;

    MoreMenuClickListener(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks from other views, or before the user data has loaded, do nothing.
        if (view.getId() == R.id.menu_more && this.activity.userBean != null) {
            // Each click creates a fresh popup and replaces the one stored in messageHelper, so it
            // always starts from the current flag value.
            this.activity.messageHelper = new MorePopupWindow(this.activity, this.activity.userBean.getUid(), this.activity.userBean.getNickname(), this.activity.rootLayout, false, this.activity.notBlacklisted);
            this.activity.messageHelper.setBlacklistListener(new MoreMenuCallback(this));
            this.activity.messageHelper.showAt(this.activity, this.activity.rootLayout);
        }

    }
}
