/*
 * Connects pull-to-refresh on the online-user list to the fragment's request: pulling is allowed
 * only when the library's default check says the content can be pulled down.
 */
package com.zenvidor.hongyan.android.function.onlineuser;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OnlineUserRefreshHandler implements PtrHandler {

    final OnlineUserFragment fragment;

    OnlineUserRefreshHandler(OnlineUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Skipped when no request exists or one is still loading, so repeated pulls never overlap.
        if (fragment.request != null && !fragment.request.isLoading()) {
            fragment.request.get2();
        }
    }

}
