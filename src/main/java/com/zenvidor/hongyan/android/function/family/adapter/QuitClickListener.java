/*
 * Forwards a tap on a row's quit button to the adapter's listener, passing the FamilyJoined and
 * position captured when that row was bound; nothing happens while the listener is null.
 */
package com.zenvidor.hongyan.android.function.family.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;

class QuitClickListener implements View.OnClickListener {
    final FamilyManageAdapter adapter;
    final FamilyJoined joined;
    final int position;

    QuitClickListener(FamilyManageAdapter adapter, FamilyJoined joined, int position) {
        this.adapter = adapter;
        this.joined = joined;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onQuitClick(joined, position);
        }
    }
}
