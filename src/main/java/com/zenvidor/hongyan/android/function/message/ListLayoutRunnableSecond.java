/*
 * A Runnable that, when run, makes the fragment's list container request layout again, the same as
 * ListLayoutRunnable.
 */
package com.zenvidor.hongyan.android.function.message;

class ListLayoutRunnableSecond implements Runnable {

    final ConversationFragment conversationFragment;

    ListLayoutRunnableSecond(ConversationFragment conversationFragment){
        this.conversationFragment=conversationFragment;
    }

    @Override
    public void run() {
        conversationFragment.listContainer.requestLayout();
    }
}
