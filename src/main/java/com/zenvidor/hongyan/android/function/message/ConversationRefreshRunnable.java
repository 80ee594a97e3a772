/*
 * Runnable that refreshes the fragment's message list. It reads the fragment's refreshState when
 * it runs, not when it was created.
 */
package com.zenvidor.hongyan.android.function.message;

class ConversationRefreshRunnable implements Runnable {
    final ConversationFragmentHelper helper;

    ConversationRefreshRunnable(ConversationFragmentHelper helper) {
        this.helper = helper;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.helper.fragment.messageListHelper.refresh(this.helper.fragment.refreshState);
    }
}
