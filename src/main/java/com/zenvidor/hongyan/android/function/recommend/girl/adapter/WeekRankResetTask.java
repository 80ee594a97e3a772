/*
 * Runnable posted by a week-rank holder's bind. When the main-thread handler runs it, it clears
 * the adapter's pendingUpdate flag.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

class WeekRankResetTask implements Runnable {
    final BeautyAdapter.WeekRankHolder holder;

    WeekRankResetTask(BeautyAdapter.WeekRankHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.getAdapter().pendingUpdate = false;
    }
}
