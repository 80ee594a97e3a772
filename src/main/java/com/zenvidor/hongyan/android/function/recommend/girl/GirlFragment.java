/*
 * Shows content loaded by TabGirlRequest in a pull-to-refresh RecyclerView. It uses a
 * single-column LinearGirlAdapter or a three-column StaggeredGirlAdapter depending on the account
 * style. Pull-down, load-more, scroll and animation events come back through small listener
 * classes that call the package-private methods here. Several overlays sit under the title bar:
 * the offline tip, an optional headerView and a one-time tips bubble. updateHeaderLayout and
 * setTipsTopMargin recompute their offsets whenever one of them changes. While the fragment is
 * hidden, layout updates are deferred through pendingHeaderUpdate and replayed in onShow, and
 * playback is stopped.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.audioplay.AudioPlayer;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.StubHelper;
import com.zenvidor.hongyan.android.function.recommend.RecommendFragment;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.LinearGirlAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.NearGirlAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.StaggeredGirlAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.request.TabGirlRequest;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;
import com.zenvidor.hongyan.android.view.RecyclerViewHeader;

public class GirlFragment extends BaseFragment {
    /**
     * Prefix of a per-account preference key; the uid is appended, so each account has its own
     * flag.
     */
    private static final String PREFERENCE_KEY_HAS_SHOW_YOUXUAN_TAB_TIPS_PREFIX = "has_show_youxuan_tab_tips_";
    NearGirlAdapter adapter;
    TabGirlRequest presenter;
    RecyclerViewHeader header;
    ProgressBar loadingBar;
    CustomPtrFrameLayout refreshLayout;
    LoadMoreRecyclerView recyclerView;
    LinearLayout networkTipLayout;
    View headerView;
    /**
     * Compared with the current time in onShow. The value -1 means unset and disables the timed
     * reload.
     */
    long lastPauseTime = -1;
    /**
     * Added to titleBarHeight when onOffsetChanged places the tips view.
     */
    float scrollOffset = 0.0f;
    View tipsAnchor;
    public RecommendFragment.TabStateListener tabCallback;

    /**
     * Loaded in onAttach, and set to true before the tips are shown so they appear only once.
     */
    private boolean tipsShown = false;
    private int notNetworkTipHeight;
    private int msgBroadcastHeight;
    private int itemSpacing = 0;
    /**
     * Set when a layout change arrives while the fragment is hidden. onShow consumes it and posts
     * GirlFragmentRefreshTask.
     */
    private boolean pendingHeaderUpdate = false;
    /**
     * Starts true, so the first onResume counts as visible before any onShow or onHide.
     */
    private boolean isVisibleToUser = true;
    private View tipsView;
    int titleBarHeight;
    TabGirlBean tabBean;
    private View rootView;
    private StubHelper commonDelegate;

    /**
     * Places the tips view i2 pixels from the top, plus msgBroadcastHeight when headerView is
     * visible. Example: i2 = 48 with a visible header of 30 gives a topMargin of 78. It does
     * nothing until showTips has inflated the view.
     */
    void setTipsTopMargin(int i2) {
        if (this.tipsView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.tipsView.getLayoutParams();
            View view = this.headerView;
            layoutParams.topMargin = i2 + (view != null && view.getVisibility() == View.VISIBLE ? this.msgBroadcastHeight : 0);
            this.tipsView.setLayoutParams(layoutParams);
        }
    }

    private void initData() {
        // A new TabGirlRequest is created on every onCreateView and starts the first load. The
        // callback receives this fragment for both arguments.
        this.presenter = new TabGirlRequest(new GirlFragmentLoadCallback(this, this));
        this.presenter.refresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads whether the tips were already shown for the current uid, defaulting to false.
        this.tipsShown = DeskPrefs.open(activity, "preference_settings", 0).getBoolean(PREFERENCE_KEY_HAS_SHOW_YOUXUAN_TAB_TIPS_PREFIX + AccountManager.getInstance().getAccountInfo().getUid(), false);
        AccountManager.getInstance().getStyle();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RecyclerView.LayoutManager layoutManager;
        // Spacing of 10 dp, used by TopSpaceDecoration.
        this.itemSpacing = DensityUtils.dpToPx(10.0f);
        // The view tree is built once and reused when the view is recreated.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_girl_content, null);
            this.refreshLayout = (CustomPtrFrameLayout) this.rootView.findViewById(R.id.swipeRefreshLayout);
            this.refreshLayout.setPullEnabled(true);
            initPtrHandler();
            this.recyclerView = (LoadMoreRecyclerView) this.rootView.findViewById(R.id.recylerView);
            // Style 1 selects a vertical list with spacing between items; any other value selects
            // a staggered grid.
            boolean z = AccountManager.getInstance().getStyle() == 1;
            if (z) {
                layoutManager = new LinearLayoutManager(getActivity());
                this.adapter = new LinearGirlAdapter(getActivity());
                this.recyclerView.addItemDecoration(new TopSpaceDecoration());
            } else {
                // Three spans, orientation 1 (vertical).
                layoutManager = new StaggeredGridLayoutManager(3, 1);
                this.adapter = new StaggeredGirlAdapter();
            }
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setAdapter((RecyclerView.Adapter) this.adapter);
            this.adapter.setTouchListener(new GirlViewPagerListener(this));
            this.recyclerView.setOnLoadMoreListener(new GirlLoadMoreListener(this));
            this.loadingBar = (ProgressBar) this.rootView.findViewById(R.id.loading);
            this.networkTipLayout = (LinearLayout) this.rootView.findViewById(R.id.network_tip);
        }
        // The reused root may still belong to a previous container. Adding a view that already has
        // a parent would throw.
        ViewGroup viewGroup2 = (ViewGroup) this.rootView.getParent();
        if (viewGroup2 != null) {
            viewGroup2.removeView(this.rootView);
        }
        // Dimensions are read on every create, so updateHeaderLayout below uses current values.
        this.titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        this.notNetworkTipHeight = getResources().getDimensionPixelSize(R.dimen.not_network_tip_height);
        this.msgBroadcastHeight = getResources().getDimensionPixelSize(R.dimen.msg_broadcast_height);
        this.header = (RecyclerViewHeader) this.rootView.findViewById(R.id.header);
        updateHeaderLayout();
        this.recyclerView.initScrollObserver();
        this.recyclerView.setOnUpDownScrollListener(new GirlScrollListener(this));
        initData();
        return this.rootView;
    }

    /**
     * Dropping rootView makes a later onCreateView rebuild the view tree and adapter from scratch.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.adapter.clear();
        this.adapter = null;
        this.rootView = null;
        dispatchHidden();
    }

    /**
     * Playback resumes only if the tab is visible. The tips check runs on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.isVisibleToUser) {
            dispatchVisible(true);
            this.adapter.setPlaying(true);
        }
        showTipsIfNeeded();
    }

    /**
     * Stops the adapter and the shared AudioPlayer whether or not the tab is visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.adapter.setPlaying(false);
        dispatchHidden();
        AudioPlayer.getInstance().stop();
    }

    /**
     * Passes the result to the refresh layout, then posts GirlDelayedRefresh to run 300 ms later.
     */
    final void finishRefresh(boolean z) {
        this.refreshLayout.setRefreshStatu(z);
        this.refreshLayout.postDelayed(new GirlDelayedRefresh(this), 300);
    }

    final void dispatchVisible(boolean z) {
        StubHelper helper = this.commonDelegate;
        if (helper != null) {
            helper.setActive(z);
            throw null;
        }
    }

    private void initPtrHandler() {
        this.refreshLayout.setPtrHandler(new GirlRefreshHandler(this));
    }

    final void loadMoreData() {
        // Only when createErrorListener returns true does the adapter get state 1 and the
        // presenter ask for more through createResponseListener.
        if (this.presenter.createErrorListener()) {
            this.adapter.setLoadState(1);
            this.presenter.createResponseListener();
        }
    }

    /**
     * Does nothing when no tips view exists. Otherwise it detaches the view and forgets it.
     */
    final void removeTipsView() {
        if (this.tipsView != null) {
            ViewGroup parent = (ViewGroup) this.tipsView.getParent();
            if (parent != null) {
                parent.removeView(this.tipsView);
            }
            this.tipsView = null;
        }
    }

    private void dispatchHidden() {
        StubHelper helper = this.commonDelegate;
        if (helper != null) {
            helper.release();
            throw null;
        }
    }

    /**
     * Reserves space for everything stacked over the list: the title bar, plus the offline tip and
     * headerView when each is visible. The refresh header gets that total as its top margin and
     * the negative of it as its bottom margin. The RecyclerViewHeader gets the total as its
     * height. Example: title 48 and a visible tip of 40 with the header hidden gives top 88,
     * bottom -88 and height 88.
     */
    final void updateHeaderLayout() {
        int i2 = 0;
        int i3 = this.networkTipLayout.getVisibility() == View.VISIBLE ? this.notNetworkTipHeight : 0;
        if (this.headerView != null && this.headerView.getVisibility() == View.VISIBLE) {
            i2 = this.msgBroadcastHeight;
        }
        ViewGroup.LayoutParams layoutParams = this.refreshLayout.getCustomPtrHeader().getLayoutParams();
        // Both margins are assigned outright below, so repeated calls do not accumulate offsets.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        marginLayoutParams.bottomMargin = -this.titleBarHeight;
        marginLayoutParams.bottomMargin -= i3;
        marginLayoutParams.bottomMargin -= i2;
        marginLayoutParams.topMargin = this.titleBarHeight;
        marginLayoutParams.topMargin += i3;
        marginLayoutParams.topMargin += i2;
        this.refreshLayout.getCustomPtrHeader().setLayoutParams(marginLayoutParams);
        ViewGroup.LayoutParams layoutParams2 = this.header.getLayoutParams();
        layoutParams2.height = this.titleBarHeight + i3 + i2;
        this.header.setLayoutParams(layoutParams2);
        this.header.attachTo(this.recyclerView, true);
    }

    @Override
    public void onRefreshRequested() {
        super.onRefreshRequested();
        // Ignored while a load is running. Otherwise it undoes the translations applied by the
        // scroll listener, puts the tips back under the title bar, scrolls to the top, and starts
        // both the refresh animation and a new load.
        if (!this.presenter.isLoading()) {
            if (this.tipsAnchor != null) {
                this.tipsAnchor.setTranslationY(0.0f);
                this.networkTipLayout.setTranslationY(0.0f);
            }
            if (this.headerView != null) {
                this.headerView.setTranslationY(0.0f);
            }
            setTipsTopMargin(this.titleBarHeight);
            this.recyclerView.scrollToPosition(0);
            this.refreshLayout.autoRefresh();
            this.presenter.refresh();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        this.isVisibleToUser = true;
        if (this.adapter != null) {
            this.adapter.setPlaying(true);
        }
        // A layout change deferred while hidden is applied now. It is posted so that it runs on
        // the shown view.
        if (this.pendingHeaderUpdate) {
            this.pendingHeaderUpdate = false;
            getView().post(new GirlFragmentRefreshTask(this));
        }
        // Reload once two minutes have passed since the recorded time
        if (this.lastPauseTime != -1 && System.currentTimeMillis() - this.lastPauseTime >= 120000) {
            // Example: if the recorded time was 150000 ms ago, 150000 >= 120000 and the reload
            // runs. After 60000 ms only dispatchVisible is called.
            onRefreshRequested();
        } else {
            dispatchVisible(true);
        }
    }

    /**
     * Repositions the overlays after an offset change. The header layout is updated, or deferred
     * while hidden. The offline tip goes below the title bar, or below the title bar plus
     * headerView. The tips view is offset by scrollOffset.
     */
    public void onOffsetChanged() {
        if (this.isVisibleToUser) {
            updateHeaderLayout();
        } else {
            this.pendingHeaderUpdate = true;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.networkTipLayout.getLayoutParams();
        marginLayoutParams.topMargin = (this.headerView == null || this.headerView.getVisibility() != View.VISIBLE) ? this.titleBarHeight : this.titleBarHeight + this.msgBroadcastHeight;
        this.networkTipLayout.setLayoutParams(marginLayoutParams);
        setTipsTopMargin((int) (((float) this.titleBarHeight) + this.scrollOffset));
    }

    public void showTipsIfNeeded() {
        // Shows the tips only when the girl tab is selected and the flag is still false. The
        // per-uid flag is committed before showing, so the tips appear at most once per account.
        if (this.tabCallback != null && this.tabCallback.isGirlTabSelected() && !this.tipsShown) {
            this.tipsShown = true;
            DeskPrefs open = DeskPrefs.open(getActivity(), "preference_settings", 0);
            open.setBoolean(PREFERENCE_KEY_HAS_SHOW_YOUXUAN_TAB_TIPS_PREFIX + AccountManager.getInstance().getAccountInfo().getUid(), true);
            open.commitEdits();
            showTips(this.tabCallback.getCurrentTab());
        }
    }

    public void setTipsAnchorView(View view) {
        this.tipsAnchor = view;
    }

    @Override
    public void onNetworkStateChanged(boolean z) {
        // The tip shows only while offline.
        this.networkTipLayout.setVisibility(z ? View.GONE : View.VISIBLE);
        if (this.isVisibleToUser) {
            updateHeaderLayout();
        } else {
            this.pendingHeaderUpdate = true;
        }
        // A false value means offline, and helpers are released. When the connection returns and
        // the tab is visible, dispatchVisible(false) is called.
        if (!z) {
            dispatchHidden();
        } else if (this.isVisibleToUser) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Marks the fragment hidden, so later layout changes are deferred until onShow.
        this.isVisibleToUser = false;
        if (this.adapter != null) {
            this.adapter.setPlaying(false);
        }
        dispatchHidden();
        AudioPlayer.getInstance().stop();
    }

    /**
     * The layout is recomputed only if the view is visible now. Later visibility changes take
     * effect on the next updateHeaderLayout.
     */
    public void setHeaderView(View view) {
        this.headerView = view;
        if (view.getVisibility() == View.VISIBLE) {
            updateHeaderLayout();
        }
    }

    public void setTabCallback(RecommendFragment.TabStateListener tabStateListener) {
        this.tabCallback = tabStateListener;
    }

    /**
     * Inflates the stub on first use, sets the x position from the tab callback, places the tips
     * just under the title bar, and starts the bounce.
     */
    private void showTips(int i2) {
        if (this.tipsView == null) {
            this.tipsView = ((ViewStub) this.rootView.findViewById(R.id.tips_stub)).inflate();
        }
        com.nineoldandroids.view.ViewHelper.setX(this.tipsView, i2);
        setTipsTopMargin(this.titleBarHeight);
        // Bounce the tips vertically a few times
        com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this.tipsView, "translationY", new float[]{0.0f, (float) DensityUtils.dpToPx(6.0f), 0.0f});
        // Example: each pass lasts 1000 ms, moving 0 to 6 dp and back, and setRepeatCount(3) sets how often it
        // runs.
        animator.setDuration(1000L);
        animator.setRepeatCount(3);
        animator.addListener(new GirlPageChangeListener(this));
        animator.start();
    }

    /**
     * Adds itemSpacing above every item after position 0, or after position 1 when tabBean has a
     * banner. Example: with a banner, positions 0 and 1 get no gap and position 2 gets 10 dp.
     */
    private class TopSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int i2 = (GirlFragment.this.tabBean == null || !GirlFragment.this.tabBean.isHasBanner()) ? 0 : 1;
            if (recyclerView.getChildLayoutPosition(view) > i2) {
                rect.top = GirlFragment.this.itemSpacing;
            }
        }
    }
}
