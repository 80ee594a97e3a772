/*
 * Pull-to-refresh handler for the HoneyFriendActivity list. It allows a pull only when the
 * library's default check finds the content can be pulled down. When a refresh begins, it calls
 * refresh on the activity's loader if one exists.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final HoneyFriendActivity activity;

    RefreshHandler(HoneyFriendActivity honeyFriendActivity) {
        this.activity = honeyFriendActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (activity.loader != null) {
            activity.loader.refresh();
        }
    }
}
