/*
 * Shows a pull-to-refresh, two-column staggered grid of recommended users through GirlAdapter, fed
 * by TabUserRequest via RecommendUserDataCallback. The root view is inflated once and reused. Each
 * onCreateView re-reads dimensions, sizes the overlay headers and starts a new refresh. Header
 * resizing is deferred through pendingRefresh while onFragmentPause has marked the page inactive.
 * Unlike the nearby list, it does not toggle media playback.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.GirlAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabUserBean;
import com.zenvidor.hongyan.android.function.recommend.girl.request.TabUserRequest;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;
import com.zenvidor.hongyan.android.view.RecyclerViewHeader;

public class RecommendUserFragment extends BaseFragment {

    GirlAdapter adapter;

    private StaggeredGridLayoutManager layoutManager;

    private int networkTipHeight;
    private int broadcastHeight;
    LoadMoreRecyclerView recyclerView;

    TabUserBean tabBean;

    CustomPtrFrameLayout refreshLayout;

    ProgressBar loadingBar;

    /**
     * Cleared by onFragmentPause and set again by onFragmentResume; it decides whether header work
     * runs now or is deferred.
     */
    private boolean isResumed = true;

    private boolean pendingRefresh = false;

    RecyclerViewHeader recyclerHeader;
    LinearLayout networkTipLayout;
    int titleBarHeight;

    View pinnedView;
    View bannerView;

    private View rootView;
    TabUserRequest dataLoader;

    /**
     * -1 disables the two-minute stale check in onFragmentResume.
     */
    long lastPauseTime = -1;

    /**
     * Each call swaps in a new TabUserRequest and refreshes it at once.
     */
    private void initData() {
        dataLoader = new TabUserRequest(new RecommendUserDataCallback(this));

        dataLoader.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only when no cached root exists, that is on first use or
        // after onDetach nulled it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_girl_content, null);

            refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            refreshLayout.setRefreshEnabled(true);
            initPtrHandler();

            recyclerView = rootView.findViewById(R.id.recylerView);
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new GirlAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setTouchListener(new RecommendUserPagerListener(this));
            recyclerView.setOnLoadMoreListener(new RecommendUserLoadMoreListener(this));
            loadingBar = (ProgressBar) rootView.findViewById(R.id.loading);
            networkTipLayout = rootView.findViewById(R.id.network_tip);
        }
        // The cached root must leave its old parent before being returned, since a view can belong
        // to only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        networkTipHeight = getResources().getDimensionPixelSize(R.dimen.not_network_tip_height);
        broadcastHeight = getResources().getDimensionPixelSize(R.dimen.msg_broadcast_height);

        recyclerHeader = rootView.findViewById(R.id.header);
        updateHeaderMargins();

        recyclerView.initScrollObserver();
        recyclerView.setOnUpDownScrollListener(new RecommendUserScrollListener(this));

        // Runs on every onCreateView, so reusing the cached view still reloads data.
        initData();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        adapter.clear();
        adapter = null;
        rootView = null;
    }

    /**
     * The new state is applied immediately, and RecommendUserRefreshRunnable runs 300 ms later on
     * the layout's queue.
     */
    final void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshStatu(refreshing);
        refreshLayout.postDelayed(new RecommendUserRefreshRunnable(this), 300);
    }

    private void initPtrHandler() {
        refreshLayout.setPtrHandler(new RecommendUserPtrHandler(this));
    }

    /**
     * Load state 1 is set and createResponseListener() is called only when createErrorListener()
     * returns true.
     */
    final void loadMore() {
        if (dataLoader.createErrorListener()) {
            adapter.setLoadState(1);
            dataLoader.createResponseListener();
        }
    }

    /**
     * Header height is the title bar plus the visible overlays. With title bar 120, network tip 40
     * hidden and banner 60 shown, the total is 180, giving top margin 180, bottom margin -180 and
     * recycler header height 180.
     */
    final void updateHeaderMargins() {
        // 网络提示条
        int networkHeight = networkTipLayout.getVisibility() == View.VISIBLE ? networkTipHeight
                : 0;
        // 信息提示条
        int broadcastMargin = bannerView == null ? 0 : (bannerView.getVisibility() == View.VISIBLE ? broadcastHeight : 0);
        ViewGroup.LayoutParams layoutParams = refreshLayout.getCustomPtrHeader().getLayoutParams();
        // Copying into new MarginLayoutParams keeps only width and height, so both margins are set
        // fresh here.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(layoutParams);
        mp.bottomMargin = -titleBarHeight - networkHeight - broadcastMargin;
        mp.topMargin = titleBarHeight + networkHeight + broadcastMargin;
        refreshLayout.getCustomPtrHeader().setLayoutParams(mp);

        ViewGroup.LayoutParams layoutParams1 = recyclerHeader.getLayoutParams();
        layoutParams1.height = titleBarHeight + networkHeight + broadcastMargin;
        recyclerHeader.setLayoutParams(layoutParams1);
        recyclerHeader.attachTo(recyclerView, true);
    }

    public void setPinnedView(View pinnedView) {
        this.pinnedView = pinnedView;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isResumed = false;
    }

    @Override
    public void onFragmentRefresh() {
        super.onFragmentRefresh();
        // Skips everything while a load is in flight, leaving scroll position and header state
        // untouched.
        if (dataLoader.isLoading()) {
            return;
        }
        // The network tip is reset only when a pinned view exists.
        if (pinnedView != null) {
            pinnedView.setTranslationY(0);
            networkTipLayout.setTranslationY(0);
        }
        if (bannerView != null) {
            bannerView.setTranslationY(0);
        }
        recyclerView.scrollToPosition(0);
        refreshLayout.stopRefresh();
        dataLoader.refresh();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        isResumed = true;

        if (pendingRefresh) {
            pendingRefresh = false;
            // Deferred header work runs once: the flag is cleared before RecommendUserLoadRunnable
            // is posted.
            getView().post(new RecommendUserLoadRunnable(this));
        }
        // Triggers onFragmentRefresh when 120000 ms or more have passed since lastPauseTime, e.g.
        // paused at 500000 and resumed at 620000.
        if (lastPauseTime != -1 && System.currentTimeMillis() - lastPauseTime >= 2 * 60 * 1000) {
            onFragmentRefresh();
        }
    }

    /**
     * Unlike the headers, the network tip margin is applied even while paused: titleBarHeight plus
     * broadcastHeight when the banner is visible, else titleBarHeight.
     */
    public void refreshTopMargin() {
        if (isResumed) {
            updateHeaderMargins();
        } else {
            pendingRefresh = true;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) networkTipLayout.getLayoutParams();
        layoutParams.topMargin = (bannerView != null && bannerView.getVisibility() == View.VISIBLE)
                ? titleBarHeight + broadcastHeight : titleBarHeight;
        networkTipLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onNetworkStateChanged(boolean isAvailable) {
        // Visibility must be set before updateHeaderMargins, which checks it to include
        // networkTipHeight.
        networkTipLayout.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
        if (isResumed) {
            updateHeaderMargins();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Recomputes margins only when the banner is visible as it is set.
     */
    public void setBannerView(View bannerView) {
        this.bannerView = bannerView;
        if (this.bannerView.getVisibility() == View.VISIBLE) {
            updateHeaderMargins();
        }
    }
}
