package com.zenvidor.hongyan.android.activity;

import android.support.v4.app.Fragment;

/**
 * Base of the tab and page fragments. Hosts tell a fragment when it is shown (notifyShown), hidden
 * (notifyHidden) or asked to refresh (notifyRefresh); each of these passes down through the hooks below, so a subclass
 * overrides whichever hook it needs and calls super to pass the notice on.
 */
public class BaseFragment extends Fragment {
    private boolean firstShown = false;

    // shown
    public void notifyShown() {
        if (!firstShown) {
            firstShown = true;
            onFirstShow();
        }
        onPageVisible();
    }

    public void onFirstShow() {
    }

    public void onPageVisible() {
        onShow();
    }

    public void onShow() {
        onPageSelected();
    }

    public void onPageSelected() {
        onPageShow();
    }

    public void onPageShow() {
        onShowFragment();
    }

    public void onShowFragment() {
        onFragmentResume();
    }

    public void onFragmentResume() {
        onVisible();
    }

    public void onVisible() {
        refreshOnShow();
    }

    public void refreshOnShow() {
        onFragmentVisible();
    }

    public void onFragmentVisible() {
        resumeAnimation();
    }

    public void resumeAnimation() {
    }

    // hidden
    public void notifyHidden() {
        onTabHidden();
    }

    public void onTabHidden() {
        onPageInvisible();
    }

    public void onPageInvisible() {
        onHide();
    }

    public void onHide() {
        onPageUnselected();
    }

    public void onPageUnselected() {
        onPageHide();
    }

    public void onPageHide() {
        onPauseFragment();
    }

    public void onPauseFragment() {
        onFragmentPause();
    }

    public void onFragmentPause() {
        onInvisible();
    }

    public void onInvisible() {
        pauseAnimation();
    }

    public void pauseAnimation() {
    }

    // refresh
    public void notifyRefresh() {
        onTabReselected();
    }

    public void onTabReselected() {
        onPageRefresh();
    }

    public void onPageRefresh() {
        stopRefreshIfNeeded();
    }

    public void stopRefreshIfNeeded() {
        onRefresh();
    }

    public void onRefresh() {
        refresh();
    }

    public void refresh() {
        onRefreshData();
    }

    public void onRefreshData() {
        onRefreshRequested();
    }

    public void onRefreshRequested() {
        onResumeFragment();
    }

    public void onResumeFragment() {
        onFragmentRefresh();
    }

    public void onFragmentRefresh() {
    }

    // network
    public void onNetworkChanged(boolean connected) {
        onNetworkStateChanged(connected);
    }

    public void onNetworkStateChanged(boolean connected) {
        setNetworkTipVisible(connected);
    }

    public void setNetworkTipVisible(boolean connected) {
    }

    // page name
    protected String getTitle() {
        return getClass().getSimpleName();
    }

    protected String getPageTitle() {
        return getTitle();
    }

    protected String getPageName() {
        return getTitle();
    }

    protected String getTitleText() {
        return getTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopFragment();
    }

    public void onStopFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onPageDestroy();
    }

    public void onPageDestroy() {
    }
}
