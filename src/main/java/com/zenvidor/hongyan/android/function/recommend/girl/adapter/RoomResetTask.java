/*
 * Runnable posted by a room holder's bind. When the main-thread handler runs it, it clears the
 * adapter's pendingUpdate flag.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

class RoomResetTask implements Runnable {
    final BeautyAdapter.RoomHolder holder;

    RoomResetTask(BeautyAdapter.RoomHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.getAdapter().pendingUpdate = false;
    }
}
