/*
 * Turns the QuickMatchManager's match-end callback into a toggleMatch call, which flips the
 * fragment to whichever matching state it is not in.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

class MatchToggleListener implements QuickMatchManager.OnMatchEndListener {
    final QuickMatchFragment fragment;

    MatchToggleListener(QuickMatchFragment quickMatchFragment) {
        fragment = quickMatchFragment;
    }

    @Override
    public void onMatchEnd() {
        fragment.toggleMatch();
    }
}
