package com.zenvidor.hongyan.android.function.family.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;

/**
 * Click handler for one row's wear checkbox, holding the item and position the row was bound with.
 */
class WearClickListener implements View.OnClickListener {
    final FamilyManageAdapter adapter;
    final FamilyJoined joined;
    final int position;

    WearClickListener(FamilyManageAdapter adapter, FamilyJoined joined, int position) {
        this.adapter = adapter;
        this.joined = joined;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // No listener means the click does nothing; the checkbox may still show its toggled state
        // until the row is rebound.
        if (adapter.listener != null) {
            // Asks to wear the badge when it is not worn yet, otherwise to take it off
            adapter.listener.onWearChanged(joined, position, joined.getIs_wore() == 0);
        }
    }
}
