/*
 * Connects the pull-to-refresh frame to the list loader. A pull is allowed only when
 * PtrDefaultHandler's standard check says the content can be pulled down, and starting a refresh
 * calls refresh on activity.loader.
 */
package com.zenvidor.hongyan.android.function.honey;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HoneyListRefreshHandler implements PtrHandler {
    final HoneyListActivity activity;

    HoneyListRefreshHandler(HoneyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // loader stays null until loadData runs, so an early pull does nothing.
        if (activity.loader != null) {
            activity.loader.refresh();
        }
    }
}
