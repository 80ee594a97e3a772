package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.ViewTreeObserver;

/**
 * Waits until the mic-seat recycler has been laid out with a real size, then positions the guide
 * tips.
 */
class RoomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final ChatRoomController controller;

    RoomLayoutListener(ChatRoomController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        int width = controller.microRecycler.getWidth();
        int height = controller.microRecycler.getHeight();
        // Early layout passes can report a size of zero. The listener stays registered until both
        // dimensions are positive, then removes itself so updateGuideTipsPosition runs just once.
        if (width > 0 && height > 0) {
            controller.microRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            controller.updateGuideTipsPosition();
        }
    }
}
