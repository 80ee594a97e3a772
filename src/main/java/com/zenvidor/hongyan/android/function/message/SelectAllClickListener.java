/*
 * Toggles select-all for the conversation list. It reads the button's current selected state and
 * writes the opposite into every entry of the adapter's selection map. Then it flips the button
 * and redraws the list so the checkboxes match.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import java.util.Map;

class SelectAllClickListener implements View.OnClickListener {
    final ImConversationListFragment fragment;

    SelectAllClickListener(ImConversationListFragment imConversationListFragment) {
        this.fragment = imConversationListFragment;
    }

    @Override
    public void onClick(View v) {
        // The state is read once, before the loop, so every entry gets the same value. For
        // example, a selected button sets all entries to false and ends up unselected.
        boolean isSelectAll = this.fragment.selectAllButton.isSelected();
        Map<String, Boolean> conversationAccountIds = this.fragment.conversationAdapter.getSelectedStates();
        for (Map.Entry<String, Boolean> entry : conversationAccountIds.entrySet()) {
            // Accounts 1000, 1002 and 1003 are never selected
            if (((String) entry.getKey()).equals("1000") || ((String) entry.getKey()).equals("1002") || ((String) entry.getKey()).equals("1003")) {
                conversationAccountIds.put((String) entry.getKey(), Boolean.valueOf(false));
            } else {
                conversationAccountIds.put((String) entry.getKey(), Boolean.valueOf(!isSelectAll));
            }
        }
        this.fragment.selectAllButton.setSelected(!isSelectAll);
        this.fragment.conversationAdapter.notifyDataSetChanged();
    }
}
