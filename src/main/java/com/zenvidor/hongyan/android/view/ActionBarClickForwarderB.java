/*
 * Passes each click on to the action bar's clickListener as it stands at click time, and does
 * nothing while that field is null.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

final class ActionBarClickForwarderB implements View.OnClickListener {

    final SimpleActionBar actionBar;

    ActionBarClickForwarderB(final SimpleActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(final View view) {
        if (actionBar.clickListener != null) {
            actionBar.clickListener.onClick(view);
        }
    }
}
