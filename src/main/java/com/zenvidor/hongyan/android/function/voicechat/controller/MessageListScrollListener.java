package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.support.v7.widget.RecyclerView;

/**
 * Tracks whether the message list is scrolled away from its newest entries.
 */
class MessageListScrollListener extends RecyclerView.OnScrollListener {


    final ChatRoomDetailController messageList;

    MessageListScrollListener(ChatRoomDetailController controller) {
        this.messageList = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any vertical scroll marks possible unseen messages; the flag is cleared below only on a
        // downward scroll.
        if(dy != 0){
            messageList.hasNewMessage = true;
        }
        if (dy > 0) {
            int firstVisibleItemPosition = messageList.layoutManager.getChildCount();
            int lastVisibleItemPosition = messageList.layoutManager.getItemCount();
            // Clears the flag when the visible child count plus the first visible position reaches the
            // item count, i.e. the list is at its end.
            if (firstVisibleItemPosition + messageList.layoutManager.findFirstVisibleItemPosition() >= lastVisibleItemPosition) {
                messageList.hasNewMessage = false;
            }
        }
    }
}
