/*
 * Drives pull-to-refresh on the fans screen. A pull is allowed only when the library's default
 * check says the content can be pulled down. Starting a refresh calls the loader's refresh(), and
 * is ignored if the loader is null.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FansRefreshListener implements PtrHandler {
    final FansActivity activity;

    FansRefreshListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if(this.activity.loader != null) {
            this.activity.loader.refresh();
        }

    }
}
