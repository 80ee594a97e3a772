/*
 * Shows a pull-to-refresh list of nearby users. When AccountManager's getStyleLbs() is 1 it is a
 * one-column list with dividers; otherwise it is a three-column staggered grid. The root view is
 * inflated once and reused, and every onCreateView re-reads dimensions, resizes the overlay
 * headers and starts a new NearGirlRequest. Helper listeners and tasks call back into
 * package-private members such as loadMore, setRefreshing and updateHeaderMargins. While the page
 * is paused, isResumed routes header work into pendingRefresh for onFragmentResume to handle.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.LinearGirlAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.NearGirlAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.StaggeredGirlAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.request.NearGirlRequest;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;
import com.zenvidor.hongyan.android.view.RecyclerViewHeader;

public class NearGirlFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds either LinearGirlAdapter or StaggeredGirlAdapter; the cast at setAdapter relies on
     * both being RecyclerView adapters.
     */
    NearGirlAdapter adapter;

    private int networkTipHeight;
    private int broadcastHeight;
    LoadMoreRecyclerView recyclerView;

    TabGirlBean tabBean;

    CustomPtrFrameLayout refreshLayout;

    ProgressBar loadingBar;

    /**
     * Starts true so the first onResume enables playback. onFragmentPause clears it and
     * onFragmentResume sets it again.
     */
    private boolean isResumed = true;

    /**
     * Set when header resizing is asked for while paused; onFragmentResume consumes it once.
     */
    private boolean pendingRefresh = false;

    RecyclerViewHeader recyclerHeader;
    LinearLayout networkTipLayout;
    int titleBarHeight;

    View pinnedView;
    View bannerView;

    private View rootView;
    NearGirlRequest dataLoader;

    /**
     * -1 means no pause time is known and turns off the two-minute stale check in
     * onFragmentResume.
     */
    long lastPauseTime = -1;

    /**
     * Replaces any earlier loader with a new NearGirlRequest that reports to NearGirlLoadCallback,
     * then starts a refresh at once.
     */
    private void initData() {
        dataLoader = new NearGirlRequest(new NearGirlLoadCallback(this));

        dataLoader.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree is built only while rootView is null. onDetach nulls it, so the next attach
        // inflates a new tree with a new adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_neargirl, null);

            refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            refreshLayout.setRefreshEnabled(true);
            initPtrHandler();

            recyclerView = rootView.findViewById(R.id.recylerView);
            RecyclerView.LayoutManager layoutManager;
            boolean isStyleLbs = AccountManager.getInstance().getStyleLbs() == 1;
            if (isStyleLbs) {
                layoutManager = new LinearLayoutManager(getActivity());
                adapter = new LinearGirlAdapter(getActivity());
                recyclerView.addItemDecoration(new DividerDecoration());
            } else {
                layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                adapter = new StaggeredGirlAdapter();
            }
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter((RecyclerView.Adapter) adapter);

            adapter.setTouchListener(new NearGirlPagerListener(this));
            recyclerView.setOnLoadMoreListener(new NearGirlLoadMoreListener(this));
            loadingBar = (ProgressBar) rootView.findViewById(R.id.loading);
            networkTipLayout = rootView.findViewById(R.id.network_tip);
        }
        // A reused root may still sit in its old container, and a view can have only one parent.
        // It must be detached before it is returned, or adding it again throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Re-read on every call, so the header sizes below use current resources even for a reused
        // view.
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        networkTipHeight = getResources().getDimensionPixelSize(R.dimen.not_network_tip_height);
        broadcastHeight = getResources().getDimensionPixelSize(R.dimen.msg_broadcast_height);

        recyclerHeader = rootView.findViewById(R.id.header);
        updateHeaderMargins();

        recyclerView.initScrollObserver();
        recyclerView.setOnUpDownScrollListener(new NearGirlScrollListener(this));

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

    @Override
    public void onResume() {
        super.onResume();
        if (isResumed) {
            adapter.setPlaying(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.setPlaying(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BeautyCache.getInstance(getActivity()).setOnFinishListener(new NearGirlFinishListener(this));
    }

    /**
     * Applies the state now, then posts NearGirlStopRefreshTask to run 300 ms later on the refresh
     * layout's message queue.
     */
    final void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshStatu(refreshing);
        refreshLayout.postDelayed(new NearGirlStopRefreshTask(this), 300);
    }

    private void initPtrHandler() {
        refreshLayout.setPtrHandler(new NearGirlRefreshHandler(this));
    }

    @Override
    public void onClick(View v) {

    }

    final void loadMore() {
        // Paging goes ahead only when createErrorListener() returns true. In that case the adapter
        // moves to load state 1 before createResponseListener() is invoked.
        if (dataLoader.createErrorListener()) {
            adapter.setLoadState(1);
            dataLoader.createResponseListener();
        }
    }

    /**
     * Sizes both headers to the title bar plus whichever of the network tip and banner are
     * visible. Example: title bar 120, network tip 40 shown and banner 60 hidden give 160, so the
     * top margin is 160, the bottom margin -160 and the recycler header height 160.
     */
    final void updateHeaderMargins() {
        // 网络提示条
        int networkHeight = networkTipLayout.getVisibility() == View.VISIBLE ? networkTipHeight
                : 0;
        // 信息提示条
        int broadcastMargin = bannerView == null ? 0 : (bannerView.getVisibility() == View.VISIBLE ? broadcastHeight : 0);
        ViewGroup.LayoutParams layoutParams = refreshLayout.getCustomPtrHeader().getLayoutParams();
        // MarginLayoutParams built from plain LayoutParams copies only width and height, so the
        // margins are rebuilt from zero each time instead of piling up.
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
        if (adapter != null) {
            adapter.setPlaying(false);
        }
    }

    @Override
    public void onFragmentRefresh() {
        super.onFragmentRefresh();
        // A refresh already in flight turns this into a no-op, so the list is neither scrolled nor
        // reset.
        if (dataLoader.isLoading()) {
            return;
        }
        // The network tip is reset only together with a pinned view; with none set, its
        // translation is left as it is.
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
        if (adapter != null) {
            adapter.setPlaying(true);
        }

        // The flag is cleared before posting, so a second resume does not post NearGirlReloadTask
        // again.
        if (pendingRefresh) {
            pendingRefresh = false;
            getView().post(new NearGirlReloadTask(this));
        }
        // Refreshes once at least 120000 ms have passed since lastPauseTime. Paused at 1000000, a
        // resume at 1120000 refreshes but one at 1119999 does not.
        if (lastPauseTime != -1 && System.currentTimeMillis() - lastPauseTime >= 2 * 60 * 1000) {
            onFragmentRefresh();
        }
    }

    /**
     * Header resizing follows the pause rule, but the network tip's top margin is updated right
     * away. It is titleBarHeight plus broadcastHeight while the banner is visible, otherwise
     * titleBarHeight alone, e.g. 120 + 60 = 180 or 120.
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

    public void submitTabBean() {
        if (adapter != null) {
            adapter.setData(tabBean);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isAvailable) {
        // Visibility changes first, because updateHeaderMargins reads it to decide whether
        // networkTipHeight counts.
        networkTipLayout.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
        if (isResumed) {
            updateHeaderMargins();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Margins are recomputed only if the banner is visible at the moment it is set.
     */
    public void setBannerView(View bannerView) {
        this.bannerView = bannerView;
        if (this.bannerView.getVisibility() == View.VISIBLE) {
            updateHeaderMargins();
        }
    }

    /**
     * Draws a 1-pixel line under each laid-out child of the one-column list. getItemOffsets
     * reserves that pixel so the line never overlaps the next row.
     */
    private class DividerDecoration extends RecyclerView.ItemDecoration {
        private Drawable divider;

        public DividerDecoration() {
            divider = new ColorDrawable(getResources().getColor(R.color.divider_color));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 1);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + 1;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
