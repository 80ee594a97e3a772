/*
 * A Runnable whose only step asks the conversation fragment's list container to request a new
 * layout pass.
 */
package com.zenvidor.hongyan.android.function.message;

class ListLayoutRunnable implements Runnable {

    final ConversationFragment conversationFragment;

    ListLayoutRunnable(ConversationFragment conversationFragment){
        this.conversationFragment=conversationFragment;
    }

    @Override
    public void run() {
        conversationFragment.listContainer.requestLayout();
    }
}
