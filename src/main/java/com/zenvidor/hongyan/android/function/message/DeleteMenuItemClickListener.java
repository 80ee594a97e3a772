package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.view.swipelist.SwipeMenu;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenuListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

/**
 * The delete item removes the conversation and its messages; the reserved ids 1000, 1002 and 1003
 * are kept.
 */
class DeleteMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ImConversationListFragment fragment;

    DeleteMenuItemClickListener(ImConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Any other item index, or a position outside the adapter, is ignored, since the rows may
        // have changed before the click arrives.
        if (index != 0 || position < 0 || position >= this.fragment.adapter.getCount()) {
            return;
        }
        UIConversation item = this.fragment.adapter.getItem(position);
        String targetId = item.getConversationTargetId();
        // Rows with these target ids stay; the menu never deletes them.
        if ("1000".equals(targetId) || "1002".equals(targetId) || "1003".equals(targetId)) {
            return;
        }
        // Both the conversation and its stored messages go. The target id is then dropped from the
        // selection map.
        RongIM.getInstance().removeConversation(item.getConversationType(), targetId);
        RongIM.getInstance().deleteMessages(item.getConversationType(), targetId, null);
        this.fragment.conversationAdapter.getSelectedStates().remove(targetId);
    }
}
