/*
 * Shows a no-more-data toast to VIP users when a downward scroll of the visitor grid settles with
 * the last item fully visible. onScrolled records the direction of each scroll step, and
 * onScrollStateChanged checks it once scrolling stops.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class VisitedScrollListener extends RecyclerView.OnScrollListener {
    final BeautyVisitedListActivity activity;
    final GridLayoutManager layoutManager;
    boolean scrolledDown = false;

    VisitedScrollListener(BeautyVisitedListActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The end-of-list test compares the last item index with the last fully shown one; scrolledDown keeps an upward
        // fling from triggering it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrolledDown) {
            // Example: with 12 items the toast needs index 11 fully visible; non-VIP users get
            // nothing here.
            if (AccountManager.getInstance().getAccountInfo().isVip()) {
                ToastUtils.showToastRes(R.string.little_master_no_data);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the latest step counts, and a dy of 0 counts as not downward.
        if (dy > 0)
            scrolledDown = true;
        else
            scrolledDown = false;
    }
}
