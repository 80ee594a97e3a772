/*
 * Click handler for a conversation row's checkbox. It flips the checkbox's selected state, stores
 * the new value in the owning adapter's selectedStates keyed by the conversation's target id, then
 * has the adapter's fragment recompute its select-all state.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.view.View;

import io.rong.imkit.model.UIConversation;

class ConversationSelectListener implements View.OnClickListener {

    final ConversationAdapter owner;
    final ConversationAdapter.ConversationViewHolder holder;
    final UIConversation conversation;

    ConversationSelectListener(ConversationAdapter owner,
                               ConversationAdapter.ConversationViewHolder holder,
                               UIConversation conversation) {
        this.owner = owner;
        this.holder = holder;
        this.conversation= conversation;
    }

    @Override
    public void onClick(View v) {
        boolean oldSelected = holder.checkBox.isSelected();
        holder.checkBox.setSelected(!oldSelected);
        // Keyed by target id rather than by row position, so the choice stays with the
        // conversation. The map and the checkbox receive the same new value.
        owner.selectedStates.put(conversation.getConversationTargetId(), !oldSelected);
        owner.fragment.updateSelectAllState();
    }
}
