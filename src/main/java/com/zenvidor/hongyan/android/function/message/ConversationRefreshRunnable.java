package com.zenvidor.hongyan.android.function.message;

/**
 * Reloads the message list using the fragment's current refresh state.
 */
class ConversationRefreshRunnable implements Runnable {
    final HistoryMessageCallback2 helper;

    ConversationRefreshRunnable(HistoryMessageCallback2 helper) {
        this.helper = helper;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.helper.fragment.listView.onRefresh(true);
    }
}
