/*
 * Removes a gathered conversation group when an option is chosen. It asks the IM kit for all
 * conversations of that type and hands them to GatheredConversationListCallback. At the same time
 * it drops the group's row from the adapter and redraws the list.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;

class ConversationRemoveOptionsListener implements OptionsPopupDialog.OnOptionsItemClickedListener {
    final UIConversation conversation;
    final ConversationListFragment fragment;

    ConversationRemoveOptionsListener(ConversationListFragment conversationListFragment, UIConversation uIConversation) {
        this.fragment = conversationListFragment;
        this.conversation = uIConversation;
    }

    @Override
    public void onOptionsItemClicked(int which) {
        RongIM.getInstance().getConversationList(new GatheredConversationListCallback(this), this.conversation.getConversationType());
        // The row is found by conversation type alone, not by target ID.
        int position = this.fragment.adapter.findGatheredItem(this.conversation.getConversationType());
        this.fragment.adapter.remove(position);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
