/*
 * Deletes the selected private conversations when clicked. Each entry marked true in the adapter's
 * selection map, except three fixed ids, has its conversation and messages removed through RongIM.
 * The deleted ids are then dropped from the map, and edit mode is switched off in the parent
 * MessageFragment and toggled in this fragment.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DeleteConversationsClickListener implements View.OnClickListener {

    final ImConversationListFragment fragment;

    DeleteConversationsClickListener(ImConversationListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Iterator<Map.Entry<String, Boolean>> iterator = fragment.conversationAdapter.getSelectedStates().entrySet().iterator();
        List<String> deleteTargetId = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> entry = iterator.next();
            if (entry.getValue()) {
                // These ids are not collected into deleteTargetId, so they also stay marked in the
                // selection map.
                if (entry.getKey().equals("1000") || entry.getKey().equals("1002") ||entry.getKey().equals("1003")) {//跳过保留的会话
                    continue;
                }
                RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, entry.getKey());
                RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, entry.getKey(), null);
                deleteTargetId.add(entry.getKey());
            }
        }

        // Ids are removed only after the loop, because removing them inside it would change the
        // map while its entry iterator is still in use.
        if (deleteTargetId.size() > 0) {
            for (String targetId : deleteTargetId) {
                fragment.conversationAdapter.getSelectedStates().remove(targetId);
            }
            deleteTargetId.clear();
        }

        ((MessageFragment) fragment.getParentFragment()).setEditMode(false);
        // Runs after the parent fragment's edit mode is set to false; the parent must be a
        // MessageFragment or the cast fails.
        fragment.toggleEditMode();
    }
}
