/*
 * Links the pull-to-refresh frame to HeroismActivity. A pull starts loader.refresh, which is
 * skipped if the loader is null. A pull is allowed only when PtrDefaultHandler's default check
 * says the content can be pulled down.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HeroismPtrHandler implements PtrHandler {
    final HeroismActivity activity;

    HeroismPtrHandler(HeroismActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (activity.loader != null) {
            activity.loader.refresh();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }
}
