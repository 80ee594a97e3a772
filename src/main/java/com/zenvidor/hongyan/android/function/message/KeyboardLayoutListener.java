/*
 * Detects the soft keyboard opening by comparing the window's visible frame with the root view's
 * full height on each layout pass. On the first detection it scrolls the message list to its last
 * item, clears the unread counter and tip views, and unregisters itself, so it acts once per
 * registration.
 */
package com.zenvidor.hongyan.android.function.message;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ConversationFragment conversationFragment;
    final View rootView;

    KeyboardLayoutListener(ConversationFragment conversationFragment, View rootView) {
        this.conversationFragment = conversationFragment;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();


        // Example: a root height of 1920 and a visible bottom of 1020 give 900, which exceeds 288
        // (15% of 1920), so it counts as the keyboard.
        double keypadHeight = screenHeight - r.bottom;

        if (keypadHeight > screenHeight * 0.15) { //键盘弹起
            conversationFragment.messageListView.setSelection(conversationFragment.messageAdapter.getCount());
            // Removing the listener here stops later layout passes from rescrolling the list.
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            if (conversationFragment.unreadCount > 0 && conversationFragment.unreadTipView != null) {
                conversationFragment.unreadCount = 0;
                conversationFragment.unreadTipView.setVisibility(View.GONE);
                conversationFragment.unreadCountView.setVisibility(View.GONE);
            }
        }
    }
}
