/*
 * Closes the attention list screen when the action bar's back control is tapped.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AttentListActivity activity;

    BackClickListener(AttentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
