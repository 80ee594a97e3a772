/*
 * Reflects a draft change in the conversation list. The position fixed at construction decides the
 * path. A negative value means no row exists yet, so a row is created, and announced to the
 * fragment, only when the draft event carries text. Otherwise the existing row is updated and
 * redrawn only when its shown draft differs from the event's draft.
 */
package com.zenvidor.hongyan.android.function.message;

import android.text.TextUtils;

import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class DraftConversationCallback extends RongIMClient.ResultCallback<Conversation> {
    final ConversationListFragment fragment;
    final int position;
    final Event.DraftEvent event;
    final boolean gathered;

    DraftConversationCallback(ConversationListFragment fragment, int position,
                     Event.DraftEvent event, boolean gathered) {
        this.fragment = fragment;
        this.position = position;
        this.event = event;
        this.gathered = gathered;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        if (conversation != null) {
            if (position < 0) {
                if (!TextUtils.isEmpty(event.getContent())) {
                    UIConversation uiConversation = UIConversation.obtain(fragment.getActivity(), conversation, gathered);
                    // This local variable shadows the field. It holds the insert index for the new
                    // item, while the field stays negative.
                    int position = fragment.getPosition(uiConversation);
                    fragment.adapter.add(uiConversation, position);
                    fragment.onUIConversationCreated(uiConversation);
                    fragment.adapter.notifyDataSetChanged();
                }


            } else {
                UIConversation uiConversation = fragment.adapter.getItem(position);
                //视图已被初始化，且本地存的草稿和刷新到页面的草稿不同
                if ((TextUtils.isEmpty(event.getContent()) && !TextUtils.isEmpty(uiConversation.getDraft()))
                        || (!TextUtils.isEmpty(event.getContent()) && TextUtils.isEmpty(uiConversation.getDraft()))
                        || (!TextUtils.isEmpty(event.getContent()) && !TextUtils.isEmpty(uiConversation.getDraft()) && !event.getContent().equals(uiConversation.getDraft()))) {
                    // Reached in three cases: a draft was cleared (event empty, row has text), a
                    // draft was added (event has text, row empty), or a draft was edited (both
                    // non-empty and unequal). When both are empty or equal, nothing is redrawn.
                    uiConversation.updateConversation(conversation, gathered);
                    // Only this row's view is rebound. Its child index is offset by the first
                    // visible position.
                    fragment.adapter.getView(position, fragment.listView.getChildAt(position -
                            fragment.listView.getFirstVisiblePosition()), fragment.listView);
                }
            }
        }

    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
