/*
 * Sets grid span sizes for the visitor list: position 0 takes 3 spans, for non-VIP users one more
 * position also takes 3, and every other position takes 1.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.support.v7.widget.GridLayoutManager;

import com.zenvidor.hongyan.android.function.account.AccountManager;

class VisitedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BeautyVisitedListActivity activity;

    VisitedSpanSizeLookup(BeautyVisitedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 3;
        }
        // That position is visitors.size() + 1 for up to 9 visitors, or 10 beyond that: 5 visitors
        // give position 6, and 20 visitors give position 10.
        if (!AccountManager.getInstance().getAccountInfo().isVip()
                && ((activity.visitors.size() <= 9 && (activity.visitors.size() + 1) == position) || (activity.visitors.size() > 9 && 10 == position))) {
            return 3;
        } else {
            return 1;
        }
    }
}
