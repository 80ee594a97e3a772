/*
 * Decides whether a pull-down may start a refresh and, when it does, reloads page one through the
 * activity's current request.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final AttentListActivity activity;

    PullRefreshHandler(AttentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // No refresh starts while a row swipe is in progress.
        if (!activity.canRefresh) {
            return false;
        }
        // An open swipe menu is closed and this pull is refused, so the gesture closes the menu
        // instead of refreshing.
        if (activity.listView.getmTouchView() != null && activity.listView.getmTouchView().isOpen()) {
            activity.listView.getmTouchView().closeMenu();
            return false;
        }
        // Otherwise the library's default check applies: refresh only when the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (activity.request != null)
            activity.request.refresh();
    }
}
