/*
 * Forwards each click to the action bar's clickListener, read at click time, so a listener set
 * later is used and a null one is skipped.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

final class ActionBarClickForwarderA implements View.OnClickListener {

    final SimpleActionBar actionBar;

    ActionBarClickForwarderA(final SimpleActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(final View view) {
        if (actionBar.clickListener != null) {
            actionBar.clickListener.onClick(view);
        }
    }
}
