/*
 * Dispatches clicks from the message tab's buttons by view id. The edit button toggles the child
 * list's edit mode together with the fragment's flag and label. The online-service button hides
 * the badge, zeroes and persists the stored count, then opens a private conversation with target
 * "1000". The who-saw-me button opens the visitor list activity.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.detail.BeautyVisitedListActivity;

import io.rong.imlib.model.Conversation;

class MessageFragmentClickListener implements View.OnClickListener {

    final MessageFragment fragment;

    MessageFragmentClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                // With no child list, the edit click does nothing, so the flag never drifts from
                // the list's state.
                if (fragment.conversationListFragment != null) {
                    fragment.conversationListFragment.toggleEditMode();
                    // Flips the field directly instead of calling setEditMode, so the label update
                    // that follows must stay beside it.
                    fragment.editMode = !fragment.isEditMode();
                    fragment.editButton.setText(
                            fragment.getString(fragment.editMode ? R.string.cancel : R.string.edit));
                }
                break;
            case R.id.btn_online_service:
                fragment.messageCountView.setText("0");
                fragment.messageCountView.setVisibility(View.GONE);

                // The key ends with the account uid, so each account keeps its own count;
                // commitEdits then persists the zero.
                sfApplication.getInstance().appConfig.setInt("im_message_count_service" + fragment.uid, 0);
                sfApplication.getInstance().appConfig.commitEdits();
                sfApplication.getInstance()
                        .startConversation(fragment.getActivity(), Conversation.ConversationType.PRIVATE, "1000",
                                fragment.getString(R.string.title_online_service));
                break;
            case R.id.btn_who_see_me:
                BeautyVisitedListActivity.startActivity(fragment.getContext());
                break;
        }
    }
}
