/*
 * Pull-to-refresh handler for GirlFragment. A pull is allowed only when the library's default
 * check says the content can be pulled down. Starting a refresh stops the shared AudioPlayer and
 * then asks the fragment's presenter to reload.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.view.View;

import com.zenvidor.hongyan.android.audioplay.AudioPlayer;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class GirlRefreshHandler implements PtrHandler {

    final GirlFragment fragment;

    GirlRefreshHandler(GirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Audio is stopped only when there is a presenter to request the reload.
        if (fragment.presenter != null) {
            AudioPlayer.getInstance().stop();
            fragment.presenter.refresh();
        }
    }
}
