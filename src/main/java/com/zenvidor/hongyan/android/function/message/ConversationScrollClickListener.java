package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class ConversationScrollClickListener implements View.OnClickListener {
    final ConversationFragment conversationFragment;

    ConversationScrollClickListener(ConversationFragment fragment) {
        conversationFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Selecting the adapter's count scrolls to the very bottom of the list, past the last
        // item.
        conversationFragment.messageListView.setSelection(conversationFragment.messageListAdapter.getCount());
        conversationFragment.newMessageLayout.setVisibility(View.GONE);
        conversationFragment.newMessageCountView.setVisibility(View.GONE);
        // Clears the pending count so the banner restarts at zero for the next arrival.
        conversationFragment.newMessageCount = 0;
    }
}
