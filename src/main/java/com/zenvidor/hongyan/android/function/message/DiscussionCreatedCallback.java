/*
 * Applies a newly created discussion to the conversation list. If the fragment gathers discussions
 * into one row, that gathered row is looked up; if not, the row for the target id is. The event's
 * discussion name becomes the conversation title. Then either a new UIConversation is inserted and
 * announced through onUIConversationCreated, or the existing row is updated in place and only its
 * view is rebound.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class DiscussionCreatedCallback extends RongIMClient.ResultCallback<Conversation> {
    final ConversationListFragment fragment;
    final String targetId;
    final Event.CreateDiscussionEvent event;

    DiscussionCreatedCallback(ConversationListFragment fragment, String targetId,
                     Event.CreateDiscussionEvent event) {
        this.fragment = fragment;
        this.targetId = targetId;
        this.event = event;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        if (conversation != null) {
            int position;
            // The gather state is read again in each later call instead of being cached, so every
            // branch uses the fragment's current setting.
            if (fragment.getGatherState(Conversation.ConversationType.DISCUSSION)) {
                position = fragment.adapter.findGatheredItem(Conversation.ConversationType.DISCUSSION);
            } else {
                position = fragment.adapter.findPosition(Conversation.ConversationType.DISCUSSION, targetId);
            }

            // The title is set before the branch, so both the new row and the updated row show the
            // event's discussion name.
            conversation.setConversationTitle(event.getDiscussionName());

            if (position < 0) {
                UIConversation uiConversation = UIConversation.obtain(fragment.getActivity(), conversation, fragment.getGatherState(Conversation.ConversationType.DISCUSSION));
                position = fragment.getPosition(uiConversation);
                fragment.adapter.add(uiConversation, position);
                fragment.onUIConversationCreated(uiConversation);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.adapter.getItem(position).updateConversation(conversation, fragment.getGatherState(Conversation.ConversationType.DISCUSSION));

                // Rebinds just this row. The child index is the adapter position minus the first
                // visible position, so position 7 with first visible 4 gives child 3. When the row
                // is off-screen, ViewGroup.getChildAt returns null and getView gets a null
                // convertView.
                fragment.adapter.getView(position, fragment.listView.getChildAt(position -
                        fragment.listView.getFirstVisiblePosition()), fragment.listView);
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
