/*
 * Pull-to-refresh handler for the recommendation list. The library's default check decides when a
 * pull may start, and a started refresh calls loadRecommend(true) and refreshes the adapter's top
 * part.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RecommendationPtrHandler implements PtrHandler {
    final RecommendationFragment fragment;

    RecommendationPtrHandler(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.fragment.loadRecommend(true);
        this.fragment.adapter.refreshTopPart();
    }
}
