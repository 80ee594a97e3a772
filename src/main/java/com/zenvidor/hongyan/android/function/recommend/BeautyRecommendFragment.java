/*
 * Hosts a tab host holding one RecommendUserFragment tab, a title bar with a search entry, and a
 * scrolling broadcast bar. The root view is inflated and wired once and reused across view
 * recreations. Broadcast messages queue in broadcasts and are shown one at a time by
 * showNextBroadcast. A BroadcastManager is refreshed on show, network regain and onViewCreated,
 * and cancelled on stop, pause, network loss and detach. Whenever the bar changes between shown
 * and hidden, the child fragment is asked to refresh its top margin.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ConnectChangeReceiver;
import com.zenvidor.hongyan.android.component.MyFragmentTabHost;
import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.BroadcastManager;
import com.zenvidor.hongyan.android.function.recommend.girl.RecommendUserFragment;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ViewUtil;
import com.zenvidor.hongyan.android.view.ScrollForeverTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the index and the first tab fragment.
 */
public class BeautyRecommendFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    Activity activity;
    MyFragmentTabHost tabHost;
    /**
     * Set in initTabs before any tab is added; createTabView depends on it.
     */
    private LayoutInflater inflater;
    private RecommendUserFragment userFragment;
    private View msgContent;
    private ScrollForeverTextView msgText;
    private View titleBar;
    private View rootView;
    /**
     * Created lazily in startBroadcasts, so it stays null until the first onViewCreated. The pause
     * and resume paths check it for that reason.
     */
    private BroadcastManager broadcastPoller;

    List<TabInfo> tabs;
    /**
     * Reset to 0 in initTabs. onShowFragment forwards to the user fragment only while it is 0.
     */
    int selectedTab;
    /**
     * Queue of pending messages. showNextBroadcast removes them from the front.
     */
    List<BroadcastMsg> broadcasts;

    /**
     * Holds a single tab, so initTabs passes size 1 and createTabView clears the indicator
     * drawable.
     */
    private void initTabList() {
        this.tabs = new ArrayList<>();
        this.tabs.add(new TabInfo(getResources().getString(R.string.tab_recommend),
                RecommendUserFragment.class));
    }

    /**
     * Needs rootView and tabs to be set first. initViews calls initTabList just before this.
     */
    private void initTabs() {

        this.inflater = LayoutInflater.from(getActivity());

        /** Tabs. */
        this.tabHost = (MyFragmentTabHost) this.rootView.findViewById(R.id.tabhost);
        // The host must be set up before addTab. Tab fragments go into the realtabcontent
        // container, managed by the child fragment manager.
        this.tabHost.setup(getActivity(), this.getChildFragmentManager(), R.id.realtabcontent);

        this.tabHost.setOnTabChangedListener(new com.zenvidor.hongyan.android.function.recommend.BeautyTabChangeListener(this));

        /** Tab size. */
        this.selectedTab = 0;
        final int size = this.tabs.size();
        for (int i = 0; i < size; i++) {
            addTab(this.tabs.get(i), i, size);
        }

        this.tabHost.getTabWidget().setDividerDrawable(null);

    }

    /**
     * Each call asks for a refresh, but the poller and its callback are created only on the first
     * call.
     */
    private void startBroadcasts() {
        if (broadcastPoller == null) {
            broadcastPoller = new BroadcastManager();
            broadcastPoller.setCallback(new com.zenvidor.hongyan.android.function.recommend.BroadcastListCallback(this));
        }
        broadcastPoller.refreshBroadcasts();
    }

    private void refreshUserFragment() {
        if (userFragment != null) {
            userFragment.refreshTopMargin();
        }
    }

    private void resumeBroadcasts() {
        if (broadcastPoller != null) {
            broadcastPoller.refreshBroadcasts();
        }
    }

    /**
     * Stops polling and hides the bar. The child's top margin is refreshed only if the bar was
     * actually visible.
     */
    private void pauseBroadcasts() {
        if (broadcastPoller != null) {
            broadcastPoller.cancelRefresh();
        }
        if (msgLayout.getVisibility() == View.VISIBLE) {
            msgLayout.setVisibility(View.GONE);
            refreshUserFragment();
        }
    }

    /**
     * Show next broadcast.
     */
    final void showNextBroadcast() {
        /** Next msg available. */
        if (this.broadcasts != null && this.broadcasts.size() > 0) {

            /** Refresh broadcast if need. */
            if (broadcasts.size() == 1) {
                resumeBroadcasts();
            }

            /** Set msg content. */
            BroadcastMsg msg = this.broadcasts.remove(0);
            // The margin is refreshed only when the bar goes from hidden to shown, not for every
            // message shown while it is already visible.
            boolean needUpdateTop = false;
            if (msgLayout.getVisibility() != View.VISIBLE) {
                needUpdateTop = true;
            }
            msgLayout.setVisibility(View.VISIBLE);
            // The message is kept as the view's tag so a click handler can read it back from the
            // view.
            msgContent.setTag(msg);
            // Message content is parsed as HTML before it is shown.
            msgText.setScrollText(Html.fromHtml(msg.getContent()));
            msgText.startScroll();
            if (needUpdateTop) {
                refreshUserFragment();
            }
            /** Next msg not available. */
        } else {
            /** Stop scroll. */
            boolean needUpdateTop = false;
            if (msgLayout.getVisibility() == View.VISIBLE) {
                needUpdateTop = true;
            }
            msgLayout.setVisibility(View.GONE);

            /** Hide if no more broadcasts. */
            if (needUpdateTop) {
                refreshUserFragment();
            }
        }
    }

    /**
     * Its visibility marks whether a broadcast is showing. The callbacks and the show and pause
     * logic read it.
     */
    View msgLayout;

    // ------------------- BASE FRAGMENT INTERFACES ---------------------------

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Registers for onEventMainThread network events. The matching unregister is in onDetach.
        sfApplication.registerEventBus(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated and initialized once, then reused, so tabs and listeners are set
        // up only once on the same view.
        if (rootView == null) {

            // With no parent passed, the root's own layout_ attributes are not applied at inflate
            // time.
            rootView = inflater.inflate(R.layout.fragment_recommend, null);
            initViews(rootView);
        }

        // The reused root may still be attached to the container of an earlier view. Returning it
        // while it has a parent would make adding it fail, so it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
        sfApplication.unregisterEventBus(this);
        if (broadcastPoller != null) {
            broadcastPoller.cancelRefresh();
        }
    }

    public void onEventMainThread(ConnectChangeReceiver.NetworkState state) {
        // The state is always forwarded to the user fragment. Loss of network pauses broadcasts,
        // and regaining it resumes them only while the view is visible.
        boolean has_network = state.isConnected();
        if (userFragment != null) {
            userFragment.onNetworkChanged(has_network);
        }
        if (!has_network) {
            pauseBroadcasts();
        } else {
            // With no view, a connected event does not resume broadcasts.
            if (getView() != null && getView().getVisibility() == View.VISIBLE) {
                resumeBroadcasts();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseBroadcasts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, but the poller is created only the first time.
        startBroadcasts();
        // Finds the tab fragment by the tag it was added under, which is the tab title. This
        // relies on the tab host having added it by now, because the result is used without a null
        // check.
        userFragment = (RecommendUserFragment) getChildFragmentManager().findFragmentByTag(getString(R.string.tab_recommend));
        // The child gets the title bar and the broadcast bar so it can account for them;
        // refreshTopMargin is called whenever the bar shows or hides.
        userFragment.setPinnedView(titleBar);
        userFragment.setBannerView(msgLayout);
    }

    /**
     * Initialize views.
     *
     * @param view Target.
     */
    private void initViews(View view) {

        /** Title bar view. */
        this.titleBar = view.findViewById(R.id.title_bar);
        this.titleBar.findViewById(R.id.search_enter).setVisibility(View.VISIBLE);
        View searchView = view.findViewById(R.id.search_enter);
        searchView.setOnClickListener(new com.zenvidor.hongyan.android.function.recommend.BeautySearchClickListener(this));

        /** Scroll message. */
        this.msgLayout = view.findViewById(R.id.msg_layout);
        this.msgContent = msgLayout.findViewById(R.id.msg_content);
        this.msgContent.setOnClickListener(new com.zenvidor.hongyan.android.function.recommend.BeautyItemClickListener(this));
        this.msgText = (ScrollForeverTextView) view.findViewById(R.id.msg_text);
        // Fixes the scroll text width at screen width minus 51dp. On a 1080px-wide screen where
        // 51dp is 153px, that gives 927px.
        int textWidth = getResources().getDisplayMetrics().widthPixels
                - DensityUtils.dp2px(51.0F);
        // Setting both max and min to the same value keeps the scrolling text at a fixed width.
        this.msgText.setMaxViewWidth(textWidth);
        this.msgText.setMinWidth(textWidth);
        this.msgText.setOnScrollEndListener(new com.zenvidor.hongyan.android.function.recommend.BeautyScrollEndListener(this));

        /** Tabs. */
        initTabList();
        initTabs();
    }

    /**
     * The tab title is both the tab tag and the tag of its fragment, which selectTab and
     * onViewCreated look up. The click listener can only be set after addTab, because that creates
     * the widget child at index.
     */
    private void addTab(TabInfo tabInfo, int index, int size) {
        TabHost.TabSpec spec = tabHost.newTabSpec(tabInfo.getTitle()).setIndicator(
                createTabView(index, size));
        tabHost.addTab(spec, tabInfo.getTargetClass(), null);
        setTabClickListener(index);
    }

    /**
     * 选中标签
     */
    void selectTab(String title) {
        for (int i = 0; i < this.tabs.size(); i++) {
            TabInfo tabInfo = this.tabs.get(i);
            Fragment f = getChildFragmentManager().findFragmentByTag(tabInfo.getTitle());
            if (f != null) {
                if (tabInfo.getTitle().equals(title)) {
                    ((BaseFragment) f).onShowFragment();
                } else {
                    ((BaseFragment) f).onPauseFragment();
                }
            }
        }
    }

    private View createTabView(int index, int size) {

        View view = inflater.inflate(R.layout.tab_item_topview, null);
        TextView tabTitle = (TextView) view.findViewById(R.id.textview);
        tabTitle.setText(tabs.get(index).getTitle());
        // With fewer than two tabs the indicator drawable is removed from the title.
        if (size < 2) {
            ViewUtil.setDrawable(tabTitle, null);
        }
        return view;
    }

    private void setTabClickListener(int index) {
        tabHost.getTabWidget().getChildAt(index).setOnClickListener(new com.zenvidor.hongyan.android.function.recommend.TabClickListener(this, index));
    }

    // ------------------- OVERRIDDEN BASE FRAGMENT INTERFACES ----------------

    @Override
    public void onPauseFragment() {
        // Broadcasts are stopped before the pause is passed to the child.
        super.onPauseFragment();
        pauseBroadcasts();
        if (this.userFragment != null) {
            this.userFragment.onPauseFragment();
        }
    }

    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
        if (this.userFragment != null) {
            this.userFragment.onResumeFragment();
        }
    }

    @Override
    public void onShowFragment() {
        super.onShowFragment();
        resumeBroadcasts();
        // The child is shown only while the first tab is selected.
        if (this.userFragment != null && this.selectedTab == 0) {
            this.userFragment.onShowFragment();
        }
    }

}
