package com.zenvidor.hongyan.android.function.voicechat;

import android.support.v4.view.ViewPager;

/**
 * Leaving the room page for the online-user page closes the room's message input.
 */
class ChatRoomPageListener extends ViewPager.SimpleOnPageChangeListener {
    final ChatRoomActivity activity;

    ChatRoomPageListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 must always hold a ChatRoomDetailFragment for this cast. The null checks skip the
        // call until the list and that page exist.
        if (position != 0 && activity.fragments != null && activity.fragments.get(0) != null) {
            ((ChatRoomDetailFragment) activity.fragments.get(0)).setInputVisible(false);
        }
    }
}
