/*
 * Shows or hides a real-time location bar in the conversation fragment as sharing participants
 * change. The bar is inflated on the first change and reused. Its text depends on who is sharing:
 * only the current user, one other user shown by cached name, or a count. The participant list is
 * stored on the fragment and cleared on error. Both callbacks do nothing once the fragment is
 * detached.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.location.IRealTimeLocationStateListener;

import java.util.List;

class RealTimeLocationListener implements IRealTimeLocationStateListener {

    /**
     * Both fields hold the same fragment passed to the constructor.
     */
    final ConversationFragment conversationFragment;
    final ConversationFragment fragment;

    RealTimeLocationListener(ConversationFragment conversationFragment) {
        this.conversationFragment = conversationFragment;
        this.fragment = conversationFragment;
    }

    /**
     * Created in onParticipantChanged, so onErrorException can pass null to hideNotificationView
     * if no change has arrived yet.
     */
    private View notificationView;
    private TextView locationTextView;

    @Override
    public void onErrorException() {
        // On error the bar is hidden and the fragment's participant list is emptied and set to
        // null.
        if (!conversationFragment.isDetached()) {
            conversationFragment.hideNotificationView(notificationView);
            if (conversationFragment.participants != null) {
                conversationFragment.participants.clear();
                conversationFragment.participants = null;
            }
        }
    }

    @Override
    public void onParticipantChanged(List<String> participants) {
        if (!conversationFragment.isDetached()) {
            if (notificationView == null) {
                notificationView = conversationFragment.inflateNotificationView(R.layout.rc_notification_realtime_location);
                locationTextView = (TextView) notificationView.findViewById(R.id.real_time_location_text);
                notificationView.setOnClickListener(new RealTimeLocationClickListener(this));
            }
            // The fragment keeps this same list object, including null, so a later clear on error
            // empties the caller's list too.
            conversationFragment.participants = participants;
            if (participants != null) {
                // An empty list hides the bar in the same way a null list does.
                if (participants.size() == 0) {
                    conversationFragment.hideNotificationView(notificationView);
                } else {
                    // Worked cases: a list with only the current user shows the you-are-sharing
                    // text; a list with one other id formats the single-sharer text with that id's
                    // cached name; a list of 3 ids formats the plural text with 3.
                    if (participants.size() == 1 && participants.contains(RongIM.getInstance().getCurrentUserId())) {
                        locationTextView.setText(conversationFragment.getResources().getString(R.string.rc_you_are_sharing_location));
                    } else if (participants.size() == 1 && !participants.contains(RongIM.getInstance().getCurrentUserId())) {
                        locationTextView.setText(String.format(conversationFragment.getResources().getString(R.string.rc_other_is_sharing_location), conversationFragment.getNameFromCache(participants.get(0))));
                    } else {
                        locationTextView.setText(String.format(conversationFragment.getResources().getString(R.string.rc_others_are_sharing_location), participants.size()));
                    }

                    conversationFragment.showNotificationView(notificationView);
                }
            } else {
                conversationFragment.hideNotificationView(notificationView);
            }
        }
    }
}
