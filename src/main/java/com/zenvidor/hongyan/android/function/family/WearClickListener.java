/*
 * Takes off the currently worn badge when clicked: it shows the loading dialog and sends a wear
 * request with null as the new badge.
 */
package com.zenvidor.hongyan.android.function.family;

import android.view.View;

class WearClickListener implements View.OnClickListener {

    final BadgeManagerActivity activity;

    WearClickListener(BadgeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingDialog();
        BadgeManager.getInstance().wearBadge(null, activity.mineInfo.getWore_emblem());
    }
}
