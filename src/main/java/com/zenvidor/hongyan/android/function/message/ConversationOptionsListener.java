/*
 * Handles a choice from an options dialog for one conversation. Option 0 toggles its pinned-to-top
 * state, option 1 removes it, and any other index does nothing.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;

class ConversationOptionsListener implements OptionsPopupDialog.OnOptionsItemClickedListener {
    final UIConversation conversation;
    final ConversationListFragment fragment;

    ConversationOptionsListener(ConversationListFragment conversationListFragment, UIConversation uIConversation) {
        this.fragment = conversationListFragment;
        this.conversation = uIConversation;
    }

    @Override
    public void onOptionsItemClicked(int which) {
        if (which == 0) {
            // The new flag is the inverse of isTop(), so the same option pins an unpinned
            // conversation and unpins a pinned one; TopToggleCallback receives the result.
            RongIM.getInstance().setConversationToTop(this.conversation.getConversationType(), this.conversation.getConversationTargetId(), !this.conversation.isTop(), new TopToggleCallback(this));
        } else if (which == 1) {
            // No result callback is passed, so whether the removal succeeded is not seen here.
            RongIM.getInstance().removeConversation(this.conversation.getConversationType(), this.conversation.getConversationTargetId(), null);
        }
    }
}
