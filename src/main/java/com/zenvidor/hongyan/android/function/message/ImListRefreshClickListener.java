/*
 * Opens the conversation list fragment's delete dialog on click; what gets deleted is left to the
 * fragment's showDeleteDialog.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class ImListRefreshClickListener implements View.OnClickListener {
    final ImConversationListFragment fragment;

    ImListRefreshClickListener(ImConversationListFragment imConversationListFragment) {
        this.fragment = imConversationListFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showDeleteDialog();
    }
}
