/*
 * Mirrors block-list changes made from the popup into the activity's blacklisted flag, which
 * PopupClickListener reads each time it builds the popup.
 */
package com.zenvidor.hongyan.android.function.detail;

import com.zenvidor.hongyan.android.function.message.view.MorePopupWindow;

class PopupToggleListener implements MorePopupWindow.BlacklistListener {
    final PopupClickListener owner;

    PopupToggleListener(PopupClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onRemoved() {
        owner.activity.blacklisted = false;
    }

    @Override
    public void onAdded() {
        owner.activity.blacklisted = true;
    }
}
