/*
 * A touch listener that never consumes an event: returning false lets each touch continue to the
 * view's normal handling.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final ConversationBehaviorHandler handler;

    PassThroughTouchListener(ConversationBehaviorHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
