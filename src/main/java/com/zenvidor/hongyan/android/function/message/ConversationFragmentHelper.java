package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.widget.AutoRefreshListView;

/**
 * Loads one more page into the conversation list, from its start or from its end.
 */
class ConversationFragmentHelper {
    final ConversationFragment fragment;

    ConversationFragmentHelper(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any mode other than END passes true, and END passes false. Before the list view exists this
     * does nothing.
     */
    void refresh(AutoRefreshListView.Mode mode) {
        if (this.fragment.listView != null) {
            this.fragment.listView.onRefresh(mode != AutoRefreshListView.Mode.END);
        }
    }
}
