/*
 * Sends throttled clicks on the live content view to its actions by checking which child view was
 * clicked.
 */
package com.zenvidor.hongyan.android.function.live.view;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;

class ContentClickListener extends ThrottledClickListener {
    final LiveContentView contentView;

    ContentClickListener(LiveContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onThrottledClick(View v) {
        // Only two views are handled. A click on any other view does nothing.
        if (v == contentView.cancelView) {
            contentView.reload();
        } else if (v == contentView.attentionView) {
            contentView.requestBeautyDetail();
        }
    }
}
