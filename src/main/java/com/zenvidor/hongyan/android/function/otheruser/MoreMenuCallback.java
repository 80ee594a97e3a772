/*
 * Keeps the activity's notBlacklisted flag in step with blacklist changes made from the popup
 * menu, setting it on removal and clearing it on addition.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import com.zenvidor.hongyan.android.function.message.view.MorePopupWindow;

class MoreMenuCallback implements MorePopupWindow.BlacklistListener {
    final MoreMenuClickListener parent;

    MoreMenuCallback(MoreMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRemoved() {
        this.parent.activity.notBlacklisted = true;
    }

    @Override
    public void onAdded() {
        this.parent.activity.notBlacklisted = false;
    }
}
