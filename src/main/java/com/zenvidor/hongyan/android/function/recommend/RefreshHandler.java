/*
 * Connects a pull-to-refresh frame to a StarBeautyFragment. A pull may start only while the
 * fragment's isReady returns true, and once it begins, the fragment's onRefresh does the reload.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
    final StarBeautyFragment fragment;

    RefreshHandler(StarBeautyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return fragment.isReady();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        fragment.onRefresh();
    }

}
