package com.zenvidor.hongyan.android.function.contributionrank.family;

import com.renrerel.devkit.recyclerview.DataCallback;
import com.renrerel.devkit.recyclerview.RefreshListener;

/**
 * Each pull to refresh reloads the rank from the server.
 */
class FamilyScoreRefreshListener implements RefreshListener {
    final FamilyScoreFragment fragment;

    FamilyScoreRefreshListener(FamilyScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(DataCallback callback) {
        // Each refresh makes a new request and callback, and reads the fragment's roomId at that
        // time.
        new FamilyScoreRequest(fragment.roomId, new FamilyScoreCallback(fragment, callback)).get2();
    }
}
