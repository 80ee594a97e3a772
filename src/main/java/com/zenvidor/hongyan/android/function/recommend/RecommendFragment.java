/*
 * Shows a tab bar of one or two child list fragments under a title bar, with a scrolling broadcast
 * banner above them. buildTabs decides the tab list from the account's purchase state, and
 * setupTabHost installs that list into the tab host. When the layout has no girl tab, account and
 * message events tear the tabs down and rebuild them. Banner messages queued in broadcastMsgs are
 * shown one at a time by showNextBroadcast, and each time the banner's visibility flips, the child
 * fragments are asked to adjust their layout. onShow, onHide, onStop and network events start or
 * stop the BroadcastManager and pass the change on to the children held in fragments.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.AccountStateEvent;
import com.zenvidor.hongyan.android.common.ConnectChangeReceiver;
import com.zenvidor.hongyan.android.component.MyFragmentTabHost;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.message.bean.MessageEvent;
import com.zenvidor.hongyan.android.function.recommend.girl.BroadcastManager;
import com.zenvidor.hongyan.android.function.recommend.girl.GirlFragment;
import com.zenvidor.hongyan.android.function.recommend.girl.NearGirlFragment;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ViewUtil;
import com.zenvidor.hongyan.android.view.ScrollForeverTextView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements View.OnClickListener {
    Activity activity;
    private View rootView;

    //tab 的容器
    MyFragmentTabHost tabHost;
    //标题栏
    View titleBar;
    //跑马灯的布局
    View msgLayout;
    //跑马灯的消息的集合
    List<BroadcastMsg> broadcastMsgs;
    //推荐跑马灯的View
    private View msgContent;
    //推荐跑马灯的View
    private ScrollForeverTextView msgText;
    //跑马灯消息的管理对象
    private BroadcastManager recommendManager;

    /**
     * Child fragments keyed by tab index; loadTabIfNeeded treats a missing entry at an index as
     * "not yet initialized" and posts that tab's init runnable.
     */
    SparseArray<BaseFragment> fragments;
    //NearGirlFragment的一个实例
    NearGirlFragment nearGirlFragment;
    //GirlFragment的一个实例
    GirlFragment girlFragment;

    /**
     * Reset to 0 by setupTabHost; when the girl tab exists, index 0 is the girl tab and index 1
     * the recommend tab, otherwise index 0 is the only tab.
     */
    int currentTabIndex;
    List<TabInfo> tabs;
    private int initialTabIndex = 0;
    private int pendingTabIndex = initialTabIndex;
    boolean hasGirlTab = false;
    /**
     * Selects between the two non-girl branches in onShow and loadTabIfNeeded.
     */
    boolean showNearOnly = false;
    /**
     * 页面不可见时为 false，此时 onResume 不请求跑马灯消息
     */
    private boolean shouldRefreshOnResume = true;
    boolean pendingRefresh = false;

    /**
     * The girl tab counts as selected only at index 0, because buildTabs always adds it first.
     */
    TabStateListener tabStateListener = new TabStateListener() {
        @Override
        public boolean isGirlTabSelected() {
            return hasGirlTab && currentTabIndex == 0;
        }

        @Override
        public int getCurrentTab() {
            return currentTabIndex;
        }
    };
    private LayoutInflater inflater;

    public interface TabStateListener {
        boolean isGirlTabSelected();

        int getCurrentTab();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        sfApplication.registerEventBus(this);
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and reused across view recreations, so it must be
        // detached from its old parent first; adding a view that still has a parent throws
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recommend, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Recreated on each view creation, so every tab looks unloaded to loadTabIfNeeded again.
        fragments = new SparseArray<>();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
        sfApplication.unregisterEventBus(this);
        // Stops the banner manager's refreshing once the fragment has left its activity.
        if (recommendManager != null) {
            recommendManager.cancelRefresh();
        }
        StarBeautyManager.release();

    }

    /**
     * Only layouts without a girl tab react; for example, a user who becomes purchased gets a
     * rebuild that now yields two tabs, and after that hasGirlTab stays true and later account
     * events leave the tabs alone.
     */
    public void onEventMainThread(AccountStateEvent event) {
        //非vip界面，动态刷新消息推荐
        if (!hasGirlTab) {
            initRecommendManager();

            if (nearGirlFragment != null) {
                nearGirlFragment.submitTabBean();
            }
            rebuildTabs();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed: the flag is cleared by onHide and set again by onShow, and
        // the purchase check here is isPurchasedVip, not the isPurchased check used by buildTabs.
        if (shouldRefreshOnResume && AccountManager.getInstance().isPurchasedVip()) {
            requestRecommend();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the refresh and hides the banner so it does not keep scrolling while the fragment
        // is stopped.
        pauseAndHideMsg();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 根据VIP与否，用 TabInfo 的title 和 Class 设置 tabs
     * 非VIP界面，不显示 靓女，只显示一个 推荐
     */
    private void buildTabs() {
        tabs = new ArrayList<>();
        // Order matters: the girl tab goes to index 0 and recommend to index 1, which
        // tabStateListener, onShow and loadTabIfNeeded all assume.
        if (AccountManager.getInstance().isPurchased()) {
            hasGirlTab = true;
            //a，TabInfo中设置靓女的title
            tabs.add(new TabInfo(getResources().getString(R.string.tab_youxuan),
                    GirlFragment.class));
            //b,TabInfo中设置 推荐 的title
            tabs.add(new TabInfo(getResources().getString(R.string.tab_recommend),
                    NearGirlFragment.class));
        } else {
            //b,TabInfo中设置 推荐 的title
            tabs.add(new TabInfo(getResources().getString(R.string.tab_recommend),
                    NearGirlFragment.class));
        }

    }

    //初始化 跑马灯的管理对象
    private void initRecommendManager() {
        // Created lazily once and then reused, so calling this repeatedly from account events is
        // harmless.
        if (recommendManager == null) {
            recommendManager = new BroadcastManager();
            recommendManager.setCallback(new RecommendBroadcastCallback(this));
        }
    }

    /**
     * 初始化 tabHost 并添加 tabs
     */
    private void setupTabHost() {
        // The inflater is stored for createTabView, so it must be set before any addTab call.
        inflater = LayoutInflater.from(getActivity());
        tabHost = (MyFragmentTabHost) rootView.findViewById(R.id.tabhost);
        // setup must run before tabs are added; clearAllTabs drops any tabs left from an earlier
        // setup.
        tabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
        tabHost.setOnTabChangedListener(new RecommendTabChangeListener(this));
        tabHost.clearAllTabs();

        currentTabIndex = 0;
        final int size = tabs.size();
        for (int i = 0; i < size; i++) {
            addTab(tabs.get(i), i, size);
        }

        tabHost.getTabWidget().setDividerDrawable(null);
        //有靓女 tab 时默认选中第二个 tab
        if (hasGirlTab) {
            tabHost.setCurrentTab(1);
        }
    }

    private void requestRecommend() {
        initRecommendManager();
        recommendManager.refreshBroadcasts();
    }

    /* 刷新推荐、靓女页面 */
    private void refreshFragments() {
        if (girlFragment != null) {
            girlFragment.onOffsetChanged();
        }
        if (nearGirlFragment != null) {
            nearGirlFragment.refreshTopMargin();
        }

    }

    /* 将已添加的tabs全部移除，并重新添加 */
    private void rebuildTabs() {
        // Everything tab-related is cleared, then the tab list and host are rebuilt from scratch;
        // clearing fragments makes loadTabIfNeeded initialize the children again.
        tabs.clear();
        tabHost.clearAllTabs();
        tabHost = null;
        fragments.clear();
        buildTabs();
        setupTabHost();
    }

    /* 启动manager */
    private void resumeManager() {
        // Unlike requestRecommend, this does nothing until initRecommendManager has created the
        // manager.
        if (recommendManager != null) {
            recommendManager.refreshBroadcasts();
        }
    }

    /* 暂停manager，隐藏跑马灯*/
    private void pauseAndHideMsg() {
        if (recommendManager != null) {
            recommendManager.cancelRefresh();
        }

        // Children are refreshed only when the banner really goes from visible to hidden, not on
        // every call.
        if (msgLayout.getVisibility() == View.VISIBLE) {
            msgLayout.setVisibility(View.GONE);
            refreshFragments();
        }
    }

    /**
     * 从消息队列取一个消息执行:
     * 1:设置消息内容
     * 2:开始滚动
     */
    final void showNextBroadcast() {
        //跑马灯显示状态变化时，执行刷新 靓女和推荐 UI
        boolean needRefresh = false;
        // When exactly one message is left, the manager is asked for more before that last one is
        // taken. For a queue of 3, the calls see sizes 3 and 2 without refreshing, refresh at size
        // 1, and the next call finds the queue empty and hides the banner.
        if (broadcastMsgs != null && broadcastMsgs.size() > 0) {
            if (broadcastMsgs.size() == 1) {
                resumeManager();
            }

            BroadcastMsg msg = broadcastMsgs.remove(0);

            //当从隐藏的状态变成显示的状态，需要刷新UI
            if (msgLayout.getVisibility() != View.VISIBLE) {
                needRefresh = true;
            }
            //设置跑马灯的整个layout的可见
            msgLayout.setVisibility(View.VISIBLE);
            // The content view's tag holds the message on display, so its click listener can get
            // at it.
            msgContent.setTag(msg);
            // Message content is HTML and is rendered through Html.fromHtml before scrolling
            // starts.
            msgText.setScrollText(Html.fromHtml(msg.getContent()));
            msgText.startScroll();

            if (needRefresh) {
                refreshFragments();
            }

        } else {
            //当从显示的状态变成隐藏的状态，需要刷新UI
            if (msgLayout.getVisibility() == View.VISIBLE) {
                needRefresh = true;
            }
            msgLayout.setVisibility(View.GONE);

            if (needRefresh) {
                refreshFragments();
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Stops onResume from requesting banner messages until onShow sets the flag again.
        shouldRefreshOnResume = false;
        pauseAndHideMsg();
        //通知子 fragment
        if (fragments != null)
            for (int i = 0, size = fragments.size(); i < size; i++) {
                BaseFragment fragment = fragments.valueAt(i);
                if (fragment != null) {
                    fragment.onHide();
                }
            }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (fragments != null)
            for (int i = 0, size = fragments.size(); i < size; i++) {
                BaseFragment fragment = fragments.valueAt(i);
                if (fragment != null) {
                    fragment.onRefresh();
                }
            }
    }

    @Override
    public void onShow() {
        super.onShow();
        shouldRefreshOnResume = true;
        // The manager is resumed only if it already exists; after that, only the child at the
        // selected index is notified, and the mapping of index to child depends on hasGirlTab.
        resumeManager();
        //通知当前选中的子 fragment
        if (hasGirlTab) {
            /*靓女、推荐 : 第一个tab是靓女*/
            if (girlFragment != null && currentTabIndex == 0) {
                girlFragment.onShow();
            }
            if (nearGirlFragment != null && currentTabIndex == 1) {
                nearGirlFragment.onShow();
            }
        } else {
            if (showNearOnly) {
                /*推荐 : 第一个tab是推荐*/
                if (nearGirlFragment != null && currentTabIndex == 0) {
                    nearGirlFragment.onShow();
                }
            } else {
                // With a single recommend tab and showNearOnly false, the near fragment is
                // notified whatever the index.
                if (nearGirlFragment != null) {
                    nearGirlFragment.onShow();
                }
            }
        }
    }

    /**
     * 给 tab 设置点击监听
     *
     * @param index tab position
     */
    private void setTabClickListener(final int index) {
        // Widget children follow addTab order, so this has to run after the tab at index has been
        // added.
        final View view = tabHost.getTabWidget().getChildAt(index);
        view.setOnClickListener(new RecommendTabClickListener(this, index));
    }

    public void onEventMainThread(MessageEvent event) {
        // submitTabBean runs before the rebuild so the near fragment's tab state is handed over
        // before the tabs are torn down.
        if (event.changed && !hasGirlTab) {
            if (nearGirlFragment != null) {
                nearGirlFragment.submitTabBean();
            }
            rebuildTabs();
        }
    }

    private void initViews(View rootView) {
        //初始化 title
        titleBar = rootView.findViewById(R.id.title_bar);
        rootView.findViewById(R.id.search_enter).setOnClickListener(new RecommendSearchClickListener(this));
        //初始化 跑马灯
        msgLayout = rootView.findViewById(R.id.msg_layout);
        msgContent = msgLayout.findViewById(R.id.msg_content);
        msgContent.setOnClickListener(new BroadcastClickListener(this));
        msgText = (com.zenvidor.hongyan.android.view.ScrollForeverTextView) rootView.findViewById(R.id.msg_text);
        // The banner text gets a fixed width: the screen width minus 51dp, used as both min and
        // max. For example, if 51dp converts to 153px on a 1080px-wide screen, the width is 927px.
        int maxWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(51.0F);
        msgText.setMaxViewWidth(maxWidth);
        msgText.setMinWidth(maxWidth);
        msgText.setOnScrollEndListener(new BroadcastScrollEndListener(this));

        //首先根据VIP与否，用 TabInfo 的title 和 Class 设置 tabs
        buildTabs();
        //初始化 tabHost 并添加 tabs
        setupTabHost();
    }

    public void onEventMainThread(ConnectChangeReceiver.NetworkState state) {
        boolean isConnected = state.isConnected();

        // Every child hears about the network change; then a disconnect stops and hides the
        // banner, and a reconnect resumes it only while this fragment's view exists and is
        // visible.
        if (fragments != null)
            for (int i = 0, size = fragments.size(); i < size; i++) {
                BaseFragment fragment = fragments.valueAt(i);
                if (fragment != null) {
                    fragment.onNetworkChanged(isConnected);
                }
            }

        if (!isConnected) {
            pauseAndHideMsg();
        } else if (getView() != null && getView().getVisibility() == View.VISIBLE) {
            resumeManager();
        }
    }

    /**
     * 根据tab 的 item tabview 设置tab的标题
     * 然后添加当前 tab 的 fragment 和点击监听
     *
     * @param tabInfo
     * @param index   当前tab 的index
     * @param size    tab的 全部数量
     */
    private void addTab(TabInfo tabInfo, int index, int size) {
        // The tab's tag is its title, and showTabFragment finds child fragments by that same
        // title.
        TabHost.TabSpec spec = tabHost.newTabSpec(tabInfo.getTitle()).setIndicator(createTabView(index, size));
        tabHost.addTab(spec, tabInfo.getTargetClass(), null);
        setTabClickListener(index);
    }

    /**
     * 切换到tab: title的fragment
     *
     * @param name
     */
    void showTabFragment(String name) {
        // Each tab gets a lazy-init check; an existing fragment is shown if its title matches name
        // and hidden otherwise, while a tab with no fragment yet is skipped apart from the init
        // post.
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tabinfo = tabs.get(i);
            BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(tabinfo.getTitle());
            loadTabIfNeeded(i);
            if (fragment != null) {
                if (tabinfo.getTitle().equals(name)) {
                    fragment.onShow();
                } else {
                    fragment.onHide();
                }
            }

        }
    }

    /**
     * Init work is posted to the root view so it runs later on the main thread. The runnable
     * depends on the layout: girl layout, girl init at 0 and near init at 1; near-only, near init
     * at 0; otherwise a near refresh whenever slot 0 is empty, whatever the index.
     */
    private void loadTabIfNeeded(final int index) {
        if (hasGirlTab) {
            if (index == 0) {
                if (rootView != null && fragments.get(0) == null) {
                    rootView.post(new GirlFragmentInitRunnable(this));
                }
            } else if (index == 1) {
                if (rootView != null && fragments.get(1) == null) {
                    rootView.post(new NearGirlSecondTabInitRunnable(this));
                }
            }
        } else if (showNearOnly) {
            if (index == 0) {
                if (rootView != null && fragments.get(0) == null) {
                    rootView.post(new NearGirlFirstTabInitRunnable(this));
                }
            }
        } else {
            if (rootView != null && fragments.get(0) == null) {
                rootView.post(new NearGirlFirstTabRefreshRunnable(this));
            }
        }
    }

    /**
     * 设置tab(靓女、推荐) 的标题
     *
     * @param position tab(靓女、推荐) position
     * @param size     tab(靓女、推荐)  的size
     * @return tab 的 view
     */
    private View createTabView(int position, int size) {
        View view = inflater.inflate(R.layout.tab_item_topview, null);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(tabs.get(position).getTitle());
        // With fewer than two tabs, the single title's background is cleared.
        if (size < 2) {
            ViewUtil.setBackground(textView, null);
        }
        return view;
    }

    /**
     * Returns null for null or empty input; otherwise returns a new list without messages of types
     * 2, 4 and 5, which can itself be empty if every message was dropped.
     */
    List<BroadcastMsg> filterBroadcasts(List<BroadcastMsg> broadcastMsgs) {

        if (broadcastMsgs == null || broadcastMsgs.size() == 0) {
            return null;
        }

        List<BroadcastMsg> filterBroadcastMsg = new ArrayList<>();
        for (BroadcastMsg msg : broadcastMsgs) {
            if (msg.getType() == 4 || msg.getType() == 5 ||
                    msg.getType() == 2) {
                continue;
            }

            filterBroadcastMsg.add(msg);
        }

        return filterBroadcastMsg;
    }
}
