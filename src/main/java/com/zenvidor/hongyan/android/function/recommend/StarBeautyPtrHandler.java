/*
 * Connects a pull-to-refresh layout to StarBeautyV2Fragment. A pull is allowed only when the
 * fragment reports isReady, and a started refresh calls the fragment's onRefresh.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class StarBeautyPtrHandler implements PtrHandler {
    /**
     * Outer class reference.
     */
    final StarBeautyV2Fragment fragment;

    StarBeautyPtrHandler(StarBeautyV2Fragment outer) {
        this.fragment = outer;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptr, View content, View header) {
        // When this returns false, the layout does not start a pull refresh.
        return this.fragment.isReady();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptr) {
        this.fragment.onRefresh();
    }

}
