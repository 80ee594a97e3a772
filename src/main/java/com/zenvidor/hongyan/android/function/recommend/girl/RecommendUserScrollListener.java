/*
 * Shifts the pinned view, the offline tip and the banner by the same amount as the list scrolls.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.view.scroll.OnUpDownScrollListener;

class RecommendUserScrollListener implements OnUpDownScrollListener {
    final RecommendUserFragment fragment;

    RecommendUserScrollListener(RecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int offset, int i2, int i3) {
        float f2 = 0.0f;
        if (this.fragment.pinnedView != null) {
            // The shift is clamped to the range -titleBarHeight to 0. Example: y 0, delta 30 and a
            // title bar of 48 give -30, while a delta of 80 stops at -48. Without pinnedView the
            // other two views are reset to 0.
            f2 = Math.min(Math.max(this.fragment.pinnedView.getY() - ((float) i2), (float) (-this.fragment.titleBarHeight)), 0.0f);
            this.fragment.pinnedView.setTranslationY(f2);
        }
        if (this.fragment.networkTipLayout != null) {
            this.fragment.networkTipLayout.setTranslationY(f2);
        }
        if (this.fragment.bannerView != null) {
            this.fragment.bannerView.setTranslationY(f2);
        }
    }

    @Override
    public void onScrollStopped() {
    }
}
