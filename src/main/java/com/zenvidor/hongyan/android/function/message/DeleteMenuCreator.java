package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.view.swipelist.SwipeMenu;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenuCreator;

/**
 * Gives every conversation row the single delete item.
 */
class DeleteMenuCreator implements SwipeMenuCreator {
    final ImConversationListFragment fragment;

    DeleteMenuCreator(ImConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Every row's menu is filled by the same static helper. The click listener acts only on
        // index 0.
        ImConversationListFragment.appendDeleteMenuItem(this.fragment, menu);
    }
}
