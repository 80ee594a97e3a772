package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

/**
 * When the message list gets shorter (the keyboard or the input opened), the newest message is
 * scrolled back into view.
 */
class CommentLayoutChangeListener implements View.OnLayoutChangeListener {
    final ChatRoomDetailController controller;

    CommentLayoutChangeListener(ChatRoomDetailController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a shrink scrolls. Growing or equal heights, as when the keyboard closes, leave the
        // list where the user put it.
        if (bottom < oldBottom) {
            controller.scrollToBottom();
        }
    }
}
