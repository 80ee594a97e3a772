/*
 * Pull-to-refresh handler for RecommendUserFragment. A pull is allowed only when the library's
 * default check says the content can be pulled down. Starting a refresh reloads through
 * dataLoader, and nothing happens while dataLoader is null.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class RecommendUserPtrHandler implements in.srain.cube.views.ptr.PtrHandler {
    final RecommendUserFragment fragment;

    RecommendUserPtrHandler(RecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (this.fragment.dataLoader != null) {
            this.fragment.dataLoader.refresh();
        }
    }
}
