/*
 * Runnable posted by a short-cut holder's bind. When the main-thread handler runs it, it clears
 * the adapter's pendingUpdate flag.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

class ShortCutResetTask implements Runnable {
    final BeautyAdapter.ShortCutHolder holder;

    ShortCutResetTask(BeautyAdapter.ShortCutHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.getAdapter().pendingUpdate = false;
    }
}
