/*
 * Keeps GirlFragment's top overlays in step with list scrolling. Each scroll event computes one
 * vertical offset, applies it to the tips anchor, network tip and header, stores it in
 * scrollOffset, and sets the tips top margin to match. When scrolling stops, the fragment is asked
 * to dispatch visibility with false.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.view.scroll.OnUpDownScrollListener;

class GirlScrollListener implements OnUpDownScrollListener {

    final GirlFragment fragment;

    GirlScrollListener(GirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int dx, int dy, int newState) {
        float offset = 0;
        if (fragment.tipsAnchor != null) {
            // The offset is clamped to [-titleBarHeight, 0]. Example: titleBarHeight 120, anchor Y
            // -30 and dy 50 give max(-80, -120) = -80, then min(-80, 0) = -80, and the margin
            // below becomes 40.
            offset = Math.max(fragment.tipsAnchor.getY() - dy, -fragment.titleBarHeight);
            offset = Math.min(offset, 0);
            fragment.tipsAnchor.setTranslationY(offset);
        }
        fragment.scrollOffset = offset;
        fragment.scrollOffset = offset;
        if (fragment.networkTipLayout != null) {
            fragment.networkTipLayout.setTranslationY(offset);
        }
        if (fragment.headerView != null) {
            fragment.headerView.setTranslationY(offset);
        }
        int margin = (int) (fragment.titleBarHeight + offset);
        fragment.setTipsTopMargin(margin);
    }

    @Override
    public void onScrollStopped() {
        fragment.dispatchVisible(false);
    }
}
