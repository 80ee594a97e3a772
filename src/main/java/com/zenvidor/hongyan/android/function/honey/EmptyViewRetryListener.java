/*
 * Retry handler for the no-network view: it hides that view, shows the loading spinner and
 * restarts the list load through HoneyListActivity.loadData, which builds a fresh loader.
 */
package com.zenvidor.hongyan.android.function.honey;

import android.view.View;

class EmptyViewRetryListener implements View.OnClickListener {
    final HoneyListActivity activity;

    EmptyViewRetryListener(HoneyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noNetworkLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadData();
    }
}
