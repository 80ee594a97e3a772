/*
 * Touch listener that feeds each event to the controller's gestureDetector without consuming it.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.MotionEvent;
import android.view.View;

class RoomTouchListener implements View.OnTouchListener {
    final ChatRoomDetailController controller;

    RoomTouchListener(ChatRoomDetailController chatRoomDetailController) {
        this.controller = chatRoomDetailController;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.controller.gestureDetector.onTouchEvent(motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
