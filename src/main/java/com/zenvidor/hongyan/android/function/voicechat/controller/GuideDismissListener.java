/*
 * Hides the second guide layout, reaching it through the show listener's controller, which holds
 * the view that GuideShowListener inflated.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

class GuideDismissListener implements View.OnClickListener {
    final GuideShowListener listener;

    GuideDismissListener(GuideShowListener guideshowlistener) {
        this.listener = guideshowlistener;
    }

    @Override
    public void onClick(View view) {
        listener.controller.rootLayoutView.setVisibility(View.GONE);
    }

}
