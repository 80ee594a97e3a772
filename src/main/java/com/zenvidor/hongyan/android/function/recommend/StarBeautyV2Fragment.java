/*
 * Weekly beauty-ranking screen with three tabs in a fragment tab host: this week's and last week's
 * rankings, both WeekRankingFragment told apart by if_this_week, and a rules page. Refreshes go to
 * the current tab's child when it implements RefreshManager.Refreshable and RefreshManager is not
 * already loading. Network changes show or hide the tip bar and recompute the margins of the
 * refresh header and content, or defer that while the page is hidden. Tab changes are forwarded to
 * the children as onPageShow or onPageHide, and readiness checks defer to the current child.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenvidor.hongyan.android.view.RecyclerViewHeader;

import java.util.ArrayList;
import java.util.List;

public class StarBeautyV2Fragment extends BaseFragment implements Checkable {

    private LayoutInflater inflater ;
    MyFragmentTabHost tabHost ;
    /**
     * Index into tabs of the selected tab; initTabHost sets it to 0, and onRefresh, onPageRefresh
     * and isReady read it.
     */
    int currentTab ;
    CustomPtrFrameLayout ptrLayout ;
    /**
     * Titles serve as the tab tags and as the keys for finding child fragments, so every lookup by
     * title in onRefresh, notifyTabSelected and isReady depends on titles being unique.
     */
    List<TabInfo> tabs ;

    private View headerView;
    private LinearLayout networkTipView;
    private View contentLayout;
    private int titleBarHeight;
    private int networkTipHeight;
    private int msgBroadcastHeight;
    ImageView advertView;
    private RecyclerViewHeader recyclerHeader;
    /**
     * Starts true; onPageHide and onPageShow toggle it to decide whether margin updates run now or
     * wait.
     */
    private boolean visibleToUser = true;
    /**
     * Set when the network tip changes while the page is hidden; onPageShow clears it and posts a
     * single margin update.
     */
    private boolean refreshPending = false;
    /**
     * Kept so that onDestroyView removes exactly the callback registered in onViewCreated.
     */
    private StarBeautyRefreshListener refreshListener;

    private void initTabs () {
        tabs = new ArrayList<TabInfo>() ;
        Bundle bundle = new Bundle() ;
        bundle.putInt("if_this_week",1);
        tabs.add(new TabInfo(getResources().getString(R.string.girlstargthisweek),WeekRankingFragment.class,bundle));
        // A fresh Bundle keeps the two ranking tabs from sharing one argument object; the rules
        // tab gets no arguments.
        bundle =new Bundle() ;
        bundle.putInt("if_this_week",0);
        tabs.add(new TabInfo(getResources().getString(R.string.girlstarglastweek),WeekRankingFragment.class,bundle));
        tabs.add(new TabInfo(getResources().getString(R.string.ruledesc),RuleDescFragment.class));
    }

    private void initPtrHandler() {
        ptrLayout.setPtrHandler(new StarBeautyPtrHandler(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the root's XML are not applied.
        View view = inflater.inflate(R.layout.fragment_star_girl,null);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both singletons now call back into this fragment; the refresh callback replaces any
        // earlier one and is removed again in onDestroyView.
        refreshListener = new StarBeautyRefreshListener(this);
        RefreshManager.getInstance().setCallback(refreshListener);
        StarBeautyManager.getInstance().addListener(new StarBeautyAdvertClickHandler(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RefreshManager.getInstance().removeCallback(refreshListener);
    }

    private void initViews(View view) {
        ptrLayout = (CustomPtrFrameLayout) view.findViewById(R.id.swipeRefreshLayout);
        networkTipView = (LinearLayout) view.findViewById(R.id.network_tip);
        advertView = (ImageView) view.findViewById(R.id.iv_advert);
        contentLayout = view.findViewById(R.id.content_layout);

        // Pixel heights are read once here and summed later by updateLayoutMargins.
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        networkTipHeight = getResources().getDimensionPixelSize(R.dimen.not_network_tip_height);
        msgBroadcastHeight = getResources().getDimensionPixelSize(R.dimen.msg_broadcast_height);
        recyclerHeader = (RecyclerViewHeader) view.findViewById(R.id.header);

        ptrLayout.disableWhenHorizontalMove(true);
        initPtrHandler();
        // initTabs must run before initTabHost, which builds one tab view per entry in tabs.
        initTabs() ;
        initTabHost(view);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.tab_find);
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        visibleToUser = false;
    }

    @Override
    public void onPageRefresh() {
        super.onPageRefresh();
        // Index 2 is the rules tab added last in initTabs; a page refresh there does not start the
        // pull animation.
        if (currentTab==2) return;
        ptrLayout.autoRefresh();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        visibleToUser = true;
        // However many network changes happened while hidden, only one deferred update is posted.
        if (refreshPending) {
            refreshPending = false;
            this.getView().post(new UpdateMarginsRunnable(this));
        }
    }

    public final void onRefresh() {
        // While RefreshManager is already loading, the request is dropped, not queued.
        if (RefreshManager.getInstance().isLoading()) {
            return;
        }
        // A child that has not been created yet or is not Refreshable is left alone.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tabs.get(currentTab).getTitle());
        if (fragment instanceof RefreshManager.Refreshable) {
            ((RefreshManager.Refreshable) fragment).onRefresh();
        }
    }

    final void setRefreshStatusDelayed(boolean enable) {
        ptrLayout.setRefreshStatu(enable);
        // The status is applied now, and RefreshStatusRunnable is posted on the layout 300 ms
        // later.
        ptrLayout.postDelayed(new RefreshStatusRunnable(this), 300);
    }

    private void initTabHost(View view) {
        inflater = LayoutInflater.from(getActivity());
        tabHost =  (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        tabHost.setup(
                getActivity(),
                getChildFragmentManager(),
                R.id.realtabcontent
        );
        tabHost.setOnTabChangedListener(new StarBeautyTabChangeListener2(this));
        currentTab = 0 ;
        int count = tabs.size() ;
        for (int i = 0 ; i < count ; i ++) {
            TabInfo tabInfo = tabs.get(i) ;
            // The title becomes the tab tag, and the lookups by title elsewhere rely on it naming
            // the child fragment.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabInfo.getTitle()).setIndicator(createTabView(i)) ;
            tabHost.addTab(tabSpec,tabInfo.getTargetClass(),tabInfo.getArguments());
            // Setting a click listener on each indicator replaces the one the tab widget
            // installed, so taps go to StarBeautyTabClickListener with that tab's index.
            bindTabClick(i);
        }
        tabHost.getTabWidget().setDividerDrawable(null) ;
    }

    private void bindTabClick(int index) {
        tabHost.getTabWidget().getChildAt(index).setOnClickListener(new StarBeautyTabClickListener(this,index));
    }

    @Override
    public void setNetworkTipVisible(boolean connected) {
        networkTipView.setVisibility(connected ? View.GONE : View.VISIBLE);
        if (visibleToUser) {
            updateLayoutMargins();
        } else {
            refreshPending = true;
        }
    }

    void updateLayoutMargins() {
        // Example: with title bar 48, tip visible at 40 and no header view, the header's top
        // margin is 88 and its bottom margin is −88, and the content's top margin is also 88.
        int netMargin = networkTipView.getVisibility() == View.VISIBLE ? networkTipHeight : 0;
        int broadcastMargin = (headerView != null && headerView.getVisibility() == View.VISIBLE) ? msgBroadcastHeight : 0;

        ViewGroup.LayoutParams layoutParams = ptrLayout.getCustomPtrHeader().getLayoutParams();
        // The header gets new margin params copied from its current width and height, with both
        // margins set here.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        marginLayoutParams.bottomMargin = -titleBarHeight - netMargin - broadcastMargin;
        marginLayoutParams.topMargin = titleBarHeight + netMargin + broadcastMargin;
        ptrLayout.getCustomPtrHeader().setLayoutParams(marginLayoutParams);

        // The content layout's params must already be margin params; its top margin follows the
        // header's.
        ViewGroup.MarginLayoutParams contentMarginParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        contentMarginParams.topMargin = marginLayoutParams.topMargin;
        contentLayout.setLayoutParams(contentMarginParams);
    }

    /**
     * Children not yet created are skipped. Each existing child is cast to BaseFragment, and the
     * one whose title matches gets onPageShow while the others get onPageHide.
     */
    void notifyTabSelected (String tab) {

        int i , size ;
        for(i = 0 , size = tabs.size() ; i < size ; i ++) {
            TabInfo info  = tabs.get(i) ;
            Fragment fragment = getChildFragmentManager().findFragmentByTag(info.getTitle()) ;
            if (fragment != null) {
                if (info.getTitle().equals(tab)) {
                    ((BaseFragment)fragment).onPageShow();
                } else {
                    ((BaseFragment)fragment).onPageHide();
                }
            }
        }
    }

    private View createTabView (int index) {
        View view = inflater.inflate(R.layout.tab_item_weekranking, null) ;
        TextView textView = (TextView) view.findViewById(R.id.textview) ;
        textView.setText(tabs.get(index).getTitle());
        return view ;
    }

    @Override
    public boolean isReady() {
        // Before the tab host exists, the screen counts as ready.
        if (tabHost == null) {
            return true;
        }
        String title = tabs.get(currentTab).getTitle();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(title);
        // Only a current child that implements Checkable can report not ready; in every other case
        // the answer is true.
        if (fragment != null && fragment instanceof Checkable) {
            return ((Checkable) fragment).isReady();
        }
        return true;
    }

}
