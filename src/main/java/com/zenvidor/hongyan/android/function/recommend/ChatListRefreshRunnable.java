/*
 * Ends the pull-to-refresh animation of ChatListFragment's refresh layout when run, through
 * refreshComplete.
 */
package com.zenvidor.hongyan.android.function.recommend;

class ChatListRefreshRunnable implements Runnable {
    final ChatListFragment chatListFragment;

    ChatListRefreshRunnable(ChatListFragment fragment) {
        this.chatListFragment = fragment;
    }

    @Override
    public void run() {
        chatListFragment.refreshLayout.refreshComplete();
    }

}
