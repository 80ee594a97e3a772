/*
 * Retry tap on the no-network layout: hides it, shows the loading bar and calls loadData, which
 * builds a new request starting from page one.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import android.view.View;

class NoNetworkRetryListener implements View.OnClickListener {
    final AttentListActivity activity;

    NoNetworkRetryListener(AttentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noNetworkLayout.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.loadData();
    }
}
