/*
 * Once the list has scrolled far enough from its end, this scroll listener slides the fragment's
 * floating button off to the right and disables it, one time only.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

class ConversationScrollListener implements AbsListView.OnScrollListener {
    final ConversationFragment fragment;

    ConversationScrollListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts from the first visible item to the adapter's end. For example, with 50 items, the
        // first visible at 30 and a threshold of 20, 50 - 30 = 20 meets it. A null floatButton
        // skips everything.
        if (this.fragment.adapter.getCount() - firstVisibleItem >= this.fragment.threshold && this.fragment.floatButton != null) {
            TranslateAnimation animation = new TranslateAnimation(0.0f, 700.0f, 0.0f, 0.0f);
            animation.setDuration(700);
            // Fill-after keeps the button at its final 700 px offset instead of letting it snap
            // back.
            animation.setFillAfter(true);
            this.fragment.floatButton.startAnimation(animation);
            this.fragment.floatButton.setClickable(false);
            // Unregistering this listener keeps later scroll events from restarting the slide.
            this.fragment.listView.removeScrollListener(this);
        }
    }
}
