/*
 * Hosts a three-tab ranking screen (this week, last week, rule description) under a
 * pull-to-refresh layout and links it to the RefreshManager and StarBeautyManager singletons.
 * onCreateView builds the views: initTabs must run before initTabHost, because the host reads the
 * tab list. The singleton callbacks are set in onViewCreated and cleared in onDestroy. Child
 * fragments are found with the tab title as their tag, so refresh, visibility and readiness calls
 * reach the fragment of the selected tab.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.component.MyFragmentTabHost;
import com.zenvidor.hongyan.android.function.common.Checkable;
import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.RefreshManager;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.RuleDescFragment;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.WeekRankingFragment;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StarBeautyFragment extends BaseFragment implements Checkable {
    ImageView advertImage;
    List<TabInfo> tabs;
    CustomPtrFrameLayout refreshLayout;
    private LayoutInflater inflater;
    MyFragmentTabHost tabHost;
    /**
     * Index into tabs of the selected tab; 2 is the rule description tab.
     */
    int selectedTab;
    /**
     * Written by onVisible and onInvisible; nothing shown here reads it.
     */
    private boolean isVisibleToUser = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters come from the container that
        // adds it.
        View root = inflater.inflate(R.layout.fragment_star_girl, null);
        initViews(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback on the RefreshManager singleton and the advert listener on
        // StarBeautyManager so neither keeps this fragment after destroy.
        RefreshManager.getInstance().setCallback(null);
        StarBeautyManager.getInstance().setListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroy, so the singletons call into this fragment only
        // while it exists.
        RefreshManager.getInstance().setCallback(new StarBeautyCallback(this));
        StarBeautyManager.getInstance().setListener(new StarBeautyAdvertListener(this));
    }

    private void initViews(View root) {
        refreshLayout = (CustomPtrFrameLayout) root.findViewById(R.id.swipeRefreshLayout);
        advertImage = (ImageView) root.findViewById(R.id.iv_advert);
        refreshLayout.setRefreshEnabled(true);
        initRefresh();
        initTabs();
        initTabHost(root);
    }

    private void initTabs() {
        tabs = new ArrayList<>();
        Bundle bundleThisWeek = new Bundle();
        // Both ranking tabs use WeekRankingFragment; the if_this_week value, 1 or 0, chooses the
        // week.
        bundleThisWeek.putInt("if_this_week", 1);
        tabs.add(new TabInfo(getResources().getString(R.string.girlstargthisweek), WeekRankingFragment.class, bundleThisWeek));

        Bundle bundleLastWeek = new Bundle();
        bundleLastWeek.putInt("if_this_week", 0);
        tabs.add(new TabInfo(getResources().getString(R.string.girlstarglastweek), WeekRankingFragment.class, bundleLastWeek));

        // The rule tab gets no arguments bundle.
        tabs.add(new TabInfo(getResources().getString(R.string.ruledesc), RuleDescFragment.class));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.tab_recorvery);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        isVisibleToUser = false;
    }

    /**
     * Starts the pull-to-refresh animation for a ranking tab; the rule tab returns before touching
     * the layout.
     */
    @Override
    public void stopRefreshIfNeeded() {
        super.stopRefreshIfNeeded();

        // the rule description tab has nothing to refresh
        if (selectedTab == 2) {
            return;
        }
        refreshLayout.startRefresh();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        isVisibleToUser = true;
    }

    private void initRefresh() {
        refreshLayout.setPtrHandler(new RefreshHandler(this));
    }

    /**
     * Nothing happens while RefreshManager reports a load in progress. Otherwise the selected
     * tab's child is refreshed, but only if it exists and is Refreshable.
     */
    public final void onRefresh() {
        if (!RefreshManager.getInstance().isLoading()) {
            Fragment subFragment = getChildFragmentManager().findFragmentByTag(tabs.get(selectedTab).getTitle());
            if (subFragment instanceof RefreshManager.Refreshable) {
                ((RefreshManager.Refreshable) subFragment).onRefresh();
            }
        }
    }

    /**
     * Sets the layout's refresh state at once, then runs DelayedRefreshTask 300 ms later on the
     * layout's thread.
     */
    final void setRefreshing(boolean refreshState) {
        refreshLayout.setRefreshStatu(refreshState);
        refreshLayout.postDelayed(new DelayedRefreshTask(this), 300);
    }

    private void initTabHost(View view) {
        inflater = LayoutInflater.from(getActivity());
        tabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        tabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
        tabHost.setOnTabChangedListener(new StarBeautyTabChangeListener(this));
        // Set to the first tab before any tab is added, since the host opens with tab 0.
        selectedTab = 0;
        for (int i = 0, j = tabs.size(); i < j; i++) {
            TabInfo tabInfo = tabs.get(i);
            // The title is the tab tag, and findFragmentByTag in this class relies on that to find
            // each child.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabInfo.getTitle()).setIndicator(createTabIndicator(i));
            tabHost.addTab(tabSpec, tabInfo.getTargetClass(), tabInfo.getArguments());
            // A click listener goes on each tab widget child by index, so it must come after
            // addTab has created that child.
            setTabClickListener(i);
        }
        tabHost.getTabWidget().setDividerDrawable(null);
    }

    private void setTabClickListener(int position) {
        tabHost.getTabWidget().getChildAt(position).setOnClickListener(new TabClickListener2(this, position));
    }

    /**
     * Sends onVisible to the child whose title matches tabTag and onInvisible to every other
     * child. Tabs whose fragment has not been created yet are skipped, and each child is cast to
     * BaseFragment.
     */
    void updateFragmentVisibility(String tabTag) {
        for (int i = 0, j = tabs.size(); i < j; i++) {
            TabInfo tabItem = tabs.get(i);

            Fragment tabHostFragment = getChildFragmentManager().findFragmentByTag(tabItem.getTitle());
            if (tabHostFragment == null) {
                continue;
            }
            if (tabItem.getTitle().equals(tabTag)) {
                ((BaseFragment) tabHostFragment).onVisible();
            } else {
                ((BaseFragment) tabHostFragment).onInvisible();
            }
        }
    }

    private View createTabIndicator(int position) {
        View tabIndicator = inflater.inflate(R.layout.tab_item_weekranking, null);
        TextView tabTitle = (TextView) tabIndicator.findViewById(R.id.textview);
        tabTitle.setText(tabs.get(position).getTitle());
        return tabIndicator;
    }

    /**
     * Before the tab host exists this reports ready. Afterwards the selected child answers if it
     * is Checkable, and a missing or non-Checkable child makes it false.
     */
    @Override
    public boolean isReady() {
        if (tabHost == null) {
            return true;
        }
        Fragment subFragment = getChildFragmentManager().findFragmentByTag(tabs.get(selectedTab).getTitle());
        if (subFragment != null && subFragment instanceof Checkable) {
            return ((Checkable) subFragment).isReady();
        }
        return false;
    }
}
