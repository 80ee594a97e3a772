package com.zenvidor.hongyan.android.function.contributionrank.family;

/**
 * Starts the first load once the list is attached.
 */
class FamilyScoreStartTask implements Runnable {
    final FamilyScoreFragment fragment;

    FamilyScoreStartTask(FamilyScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs through recyclerView.post, so this happens after the view is attached.
        fragment.recyclerView.startRefresh();
    }
}
