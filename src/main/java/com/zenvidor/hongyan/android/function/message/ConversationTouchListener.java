/*
 * Touch handler for a ConversationFragment's list. Dragging over a list with no message rows pulls
 * older history, local first and remote once local is used up. Lifting a finger collapses an
 * expanded input extension.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.MotionEvent;
import android.view.View;

import io.rong.imkit.widget.AutoRefreshListView;

class ConversationTouchListener implements View.OnTouchListener {
    final ConversationFragment fragment;

    ConversationTouchListener(ConversationFragment conversationfragment) {
        fragment = conversationfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Moving over an empty list loads older messages
        if (motionevent.getAction() == MotionEvent.ACTION_MOVE && fragment.listView.getCount() - fragment.listView.getHeaderViewsCount() - fragment.listView.getFooterViewsCount() == 0) {
            // Local history is fetched 30 at a time. Remote history is fetched 10 at a time, and
            // only while no refresh is running, so a burst of move events doesn't queue repeated
            // remote requests.
            if (fragment.hasMoreLocalHistory)
                fragment.getHistoryMessage(fragment.conversationType, fragment.targetId, 30, AutoRefreshListView.Mode.START, 1);
            else if (fragment.listView.getRefreshState() != AutoRefreshListView.State.REFRESHING)
                fragment.getRemoteHistoryMessages(fragment.conversationType, fragment.targetId, 10);
            // Returning true consumes the move, so the list view's own touch handling does not
            // receive it.
            return true;
        }
        if (motionevent.getAction() == MotionEvent.ACTION_UP && fragment.extension != null && fragment.extension.isExtensionExpanded())
            fragment.extension.collapseExtension();
        return false;
    }
}
