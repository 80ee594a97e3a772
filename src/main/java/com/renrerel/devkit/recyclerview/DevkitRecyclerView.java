/*
 * Wraps a RecyclerView in a pull-to-refresh layout with error, empty and whole-area placeholder
 * containers, and switches their visibility from the result callbacks. A pull passes
 * checkCanDoRefresh, then onRefreshBegin hands this object to the RefreshListener as a
 * DataCallback. The refresh ends when that listener calls onData, onEmpty, onComplete or onError,
 * since each calls refreshComplete. Load-more requests from the adapter reach the LoadMoreListener
 * with this object as the DataLoader. initAdapter must run before the data, count and listener
 * methods, because they use the adapter it creates.
 */
package com.renrerel.devkit.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.renrerel.devkit.R;
import com.renrerel.devkit.recyclerview.adapter.MultiItemAdapter;
import com.renrerel.devkit.recyclerview.provider.ItemProvider;
import com.renrerel.devkit.recyclerview.view.LoadMoreView;
import com.renrerel.devkit.recyclerview.view.DevkitViewHolder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 下拉刷新, 上拉加载更多的RecyclerView.
 * <p>
 * 默认状态，内容为recyclerView加载了数据。
 * 当adapter没有数据时，显示空视图。（此时recyclerView隐藏，非改变排版）
 * - 空布局里可以是正常的提示性view，也可以单纯是一幅占位图
 * <p>
 * 当刷新时若出现错误，并且adapater没有数据时，显示错误视图。（此时recyclerView隐藏，非改变排版）
 * - 错误视图则独立，可配置
 * </p>
 */
public abstract class DevkitRecyclerView<T extends Item, K extends DevkitViewHolder>
        extends FrameLayout
        implements in.srain.cube.views.ptr.PtrHandler, com.chad.library.a.a.BaseQuickAdapter.RequestLoadMoreListener, DataLoader<T>, DataCallback<T>, ViewHolderFactory<K>
{

    protected RecyclerView recyclerView;       // 列表

    private PtrFrameLayout refreshLayout;//下拉刷新

    private FrameLayout contentLayout;          // 内容区域容器

    private FrameLayout errorLayout;            // 错误占位视图的容器
    private FrameLayout emptyLayout;            // 空视图的容器
    private FrameLayout totalEmptyLayout;       // 空列表的占位容器

    private View errorView;                     // 错误占位视图
    private View emptyView;                     // 空视图
    private View totalEmptyView;                // 空列表的占位视图


    /**
     * Null until initAdapter runs. checkCanDoRefresh tests for null; the other methods use the
     * adapter directly.
     */
    protected MultiItemAdapter<T, K> adapter;              // 适配器

    /**
     * Installed as the adapter's footer in initAdapter. setLoadMoreBottom replaces the footer on
     * the adapter but leaves this field unchanged.
     */
    private HideableLoadMoreView loadMoreView = new LoadMoreView(); // 加载更多view

    private boolean refreshEnabled = true;      // 下拉刷新开关
    private boolean loadMoreEnabled = true;     // 加载更多开关

    private RefreshListener refreshListener;    // 下拉刷新回调
    private LoadMoreListener loadMoreListener;  // 加载下一页回调

    private ScrollTracker scrollTracker;

    /**
     * Both are created in initAdapter, so setSwipeMoveFlag and setOnDragListener must be called
     * after it.
     */
    private android.support.v7.widget.helper.ItemTouchHelper itemTouchHelper;
    private com.chad.library.a.a.b.ItemDragAndSwipeCallback swipeHelper;

    public DevkitRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public DevkitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DevkitRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Inflating with this as root and attachToRoot true makes the layout children of this
        // frame, which the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.devkit_reycler_view, this, true);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_fl);
        contentLayout = (FrameLayout) findViewById(R.id.fl_content);

        recyclerView = (RecyclerView) findViewById(R.id.innerRecyclerView);

        errorLayout = (FrameLayout) findViewById(R.id.fl_exception);
        emptyLayout = (FrameLayout) findViewById(R.id.fl_empty);
        totalEmptyLayout = (FrameLayout) findViewById(R.id.fl_total_empty);


        recyclerView.addOnItemTouchListener(new InterceptToggleListener(this));

        scrollTracker = new ScrollTracker();
        recyclerView.addOnScrollListener(scrollTracker);


        // Vertical linear default. setLayoutManager can replace it and adds a span lookup for
        // grids.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setPtrHandler(this);

        errorView = LayoutInflater.from(getContext()).inflate(R.layout.devkit_view_error, errorLayout, true);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.devkit_view_empty, emptyLayout, true);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener l) {
        recyclerView.addOnScrollListener(l);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener l) {
        recyclerView.removeOnScrollListener(l);
    }

    /**
     * With any header or footer the list stays visible so they still show; for example, one header
     * and no items keeps the list up and the empty container hidden. With neither, the empty
     * container replaces the list. Load-more is not re-enabled here.
     */
    @Override
    public void onEmpty() {
        setTotalEmptyVisible(false);
        errorLayout.setVisibility(GONE);

        if (adapter.getHeaderCount() > 0 || adapter.getFooterCount() > 0) {
            emptyLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
        else {
            recyclerView.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
        }

        refreshLayout.refreshComplete();
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void autoRefreshWithDelay() {
        refreshLayout.autoRefresh(true, 0);
    }

    public int getCount() {
        return adapter.getCount();
    }

    public int getHeaderCount() {
        return adapter.getHeaderCount();
    }

    /**
     * Turns a data index into an adapter position by adding the header count: with 2 headers,
     * position 0 scrolls to adapter position 2.
     */
    public void scrollToPositionSkipHeader(int position) {
        adapter.scrollToPosition(position + adapter.getHeaderCount());
    }

    public List<T> getItemList() {
        return adapter.getItems();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * Re-applies loadMoreEnabled, undoing the disable made in onRefreshBegin. It then shows the
     * list whatever the item count.
     */
    @Override
    public void onComplete() {
        setTotalEmptyVisible(false);

        adapter.setLoadMoreEnabled(loadMoreEnabled);
        refreshLayout.refreshComplete();
        errorLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    /**
     * The error container shows only when there are no headers and no items; 0 headers with 5
     * items keeps the list up. Load-more stays as onRefreshBegin left it.
     */
    @Override
    public void onError() {
        setTotalEmptyVisible(false);
        emptyLayout.setVisibility(GONE);

        // 有header时，recyclerView不隐藏
        if (adapter.getHeaderCount() > 0 || adapter.getItems().size() > 0) {
            errorLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
        else {
            recyclerView.setVisibility(GONE);
            errorLayout.setVisibility(VISIBLE);
        }

        refreshLayout.refreshComplete();
    }


    /**
     * Set false by InterceptToggleListener when a child of the inner list asks its parents not to
     * intercept, and true when it allows them again. While false, checkCanDoRefresh refuses every
     * pull.
     */
    boolean interceptScroll = true;

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A pull is refused if there is no adapter, refresh is disabled, a load is in progress or a
     * child is blocking interception. Otherwise only a vertical LinearLayoutManager
     * (GridLayoutManager included) or StaggeredGridLayoutManager at its very top may refresh; any
     * other layout manager never does.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (adapter == null) return false;
        if (!refreshEnabled) return false;
        if (adapter.isLoading()) return false;


        if (interceptScroll) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                int fristId = ((LinearLayoutManager) layoutManager).getOrientation();
                // A horizontal layout (orientation 0) refuses the pull; otherwise refresh only
                // starts if the list cannot scroll further up.
                if (fristId == 0) {
                    return false;
                }
                return !recyclerView.canScrollVertically(-1);
            }
            else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Same rule as the linear branch: the value read is the staggered manager's
                // orientation, and 0 means horizontal.
                int firstVisibleItem = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
                if (firstVisibleItem == 0) {
                    return false;
                }
                return !recyclerView.canScrollVertically(-1);
            }
            return false;
        }
        else {
            return false;
        }

    }

    /**
     * Without a RefreshListener nothing is started. Otherwise load-more is switched off until
     * onData or onComplete restores it, and the whole-area placeholder covers a list with no
     * items.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (refreshListener != null) {
            adapter.setLoadMoreEnabled(false);

            if (adapter.getItems().size() == 0) {
                setTotalEmptyVisible(true);
            }
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Hides the whole-area placeholder before the adapter shows its loading state.
     */
    @Override
    public void load() {
        setTotalEmptyVisible(false);
        adapter.showLoading();
    }

    // 请求加载下一页
    @Override
    public void onLoadMoreRequested() {
        // Both the enable flag and a registered listener are needed; otherwise the adapter's
        // request is dropped.
        if (!loadMoreEnabled) return;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Passes the page to the adapter, then restores load-more and shows the list; the page size is
     * not checked.
     */
    @Override
    public void onData(List<T> list) {
        setTotalEmptyVisible(false);

        setData(list);

        adapter.setLoadMoreEnabled(loadMoreEnabled);
        errorLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        refreshLayout.refreshComplete();
    }

    //以下为外部可调用的功能设置
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // A grid gets a HeaderSpanSizeLookup that keeps the span count read now; a later change to
        // the grid's span count is not seen by that lookup.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, spanCount));
        }
        recyclerView.setLayoutManager(layoutManager);
    }


    public void setData(List<T> dataList) {
        adapter.setData(dataList);
    }

    public void setLoadMoreBottom(com.chad.library.a.a.d.LoadMoreView footerView) {
        adapter.setLoadMoreView(footerView);
    }

    public void setOnInterceptListener(InterceptListener listener) {
        this.interceptListener = listener;
    }

    /**
     * When set, it decides where touches go, through onInterceptTouchEvent and onTouchEvent below.
     */
    private InterceptListener interceptListener;

    public interface InterceptListener {
        boolean isIntercepting();
        void onIntercept(MotionEvent e);
    }

    /**
     * With no listener, or while it reports intercepting, normal FrameLayout interception applies.
     * Otherwise the event goes to onIntercept and true is returned, so children lose the gesture
     * and its remaining events arrive in onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptListener == null) return super.onInterceptTouchEvent(event);

        if (interceptListener.isIntercepting()) {
            return super.onInterceptTouchEvent(event);
        }
        else {
            interceptListener.onIntercept(event);
            return true;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (interceptListener == null) return super.onTouchEvent(event);

        // While the listener intercepts, the parent may take events again and FrameLayout handling
        // resumes. Otherwise the parent is told not to intercept, so the gesture stays here and
        // each event goes to onIntercept.
        if (interceptListener.isIntercepting()) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.onTouchEvent(event);
        }
        else {
            getParent().requestDisallowInterceptTouchEvent(true);
            interceptListener.onIntercept(event);
            return true;
        }
    }






    /**
     * 设置下拉刷新事件
     */
    public void setOnRefresh(RefreshListener refresh) {
        this.refreshListener = refresh;
    }

    /**
     * 设置刷新布局
     */
    public void setUIHandler(in.srain.cube.views.ptr.PtrUIHandler uiHandler) {
        refreshLayout.addPtrUIHandler(uiHandler);
    }

    /**
     * 设置刷新布局
     */
    public void setHeaderHandler(in.srain.cube.views.ptr.PtrUIHandler headerHandler) {
        // Only a handler that is also a View is used, both as a UI handler and as the header view;
        // any other handler is ignored.
        if (headerHandler instanceof View) {
            refreshLayout.addPtrUIHandler(headerHandler);
            refreshLayout.setHeaderView((View) headerHandler);
        }
    }


    /**
     * 初始化列表适配器，并绑定事件监听器
     */
    public void initAdapter(ItemProvider... itemProviders) {
        // Must run before any method that uses the adapter, swipeHelper or itemTouchHelper.
        adapter = new MultiItemAdapter<>(this, this, itemProviders);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnChildAttachStateChangeListener(new ChildAttachListener(this));

        adapter.bindToRecyclerView(this, recyclerView);


        // 设置加载更多
        adapter.setLoadMoreView(loadMoreView);


        // The drag-and-swipe callback wraps the adapter, and the helper built on it is attached to
        // the inner list. setOnDragListener later passes this helper to the adapter.
        swipeHelper = new com.chad.library.a.a.b.ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(swipeHelper);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // 设置滑动方向
        swipeHelper.setSwipeMoveFlags(48);


    }



    /** 设置加载更多的回调 */
    public void setRequestMore(LoadMoreListener loadMore) {
        this.loadMoreListener = loadMore;
    }

    /**
     * 设置错误界面
     */
    public void setRefreshError(View errView) {
        // Clears the container first, so only the new view shows when onError reveals the
        // container.
        errorLayout.removeAllViews();
        errorView = errView;
        errorLayout.addView(errorView);
    }

    /**
     * 设置空视图
     */
    public void setEmpty(View emptyView) {
        emptyLayout.removeAllViews();
        this.emptyView = emptyView;
        // A null view leaves the empty container blank.
        if (emptyView != null) emptyLayout.addView(emptyView);
    }


    /**
     * Does nothing until setTotalEmptyView has supplied a view, so the whole-area placeholder
     * stays hidden by default.
     */
    public void setTotalEmptyVisible(boolean visible) {
        if (totalEmptyView != null) {
            if (visible) {
                totalEmptyLayout.setVisibility(VISIBLE);
            }
            else {
                totalEmptyLayout.setVisibility(GONE);
            }
        }
    }

    public void setTotalEmptyView(View totalEmptyView) {
        this.totalEmptyView = totalEmptyView;
        // Earlier views are not removed, so a second call stacks both in the container.
        totalEmptyLayout.addView(totalEmptyView);
    }

    /**
     * swipeHelper exists only after initAdapter.
     */
    public void setSwipeMoveFlag(int flags) {
        swipeHelper.setSwipeMoveFlags(flags);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }


    /**
     * 设置拖拽监听器
     */
    public void setOnDragListener(com.chad.library.a.a.c.OnItemDragListener onItemDragListener) {
        // Both calls need the adapter and itemTouchHelper created in initAdapter.
        adapter.setOnItemDragListener(onItemDragListener);
        adapter.setItemTouchHelper(itemTouchHelper);
    }

    /**
     * 设置滑动监听器
     */
    public void setSwipeListener(com.chad.library.a.a.c.OnItemSwipeListener onItemSwipeListener) {
        adapter.setOnItemSwipeListener(onItemSwipeListener);
        adapter.enableSwipe();
    }

    /**
     *  对已经显示在屏幕上的 ItemProvider 的滚动感知
     */
    private class ScrollTracker extends RecyclerView.OnScrollListener {
        /**
         * Cached by onScrolled. Both are null before the first scroll or when the layout manager
         * is not linear, and then updateVisibleItems does nothing.
         */
        LinearLayoutManager layoutManager;
        RecyclerView recyclerView;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Grid managers pass this test because they extend LinearLayoutManager; staggered ones
            // clear the cache.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                if (!(layoutManager == recyclerView.getLayoutManager())) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                }
                this.recyclerView = recyclerView;
            }
            else {
                this.layoutManager = null;
                this.recyclerView = null;
            }
            updateVisibleItems();
        }

        public void updateVisibleItems() {
            if (layoutManager == null || recyclerView == null) return;

            // The range runs from the first fully visible position to the last at least partly
            // visible one. With 3 and 7, a holder at 2 that is partly shown at the top gets
            // onInvisible, while one at 7 gets onVisible.
            int startVisibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition() ;
            int endVisibleIndex = layoutManager.findLastVisibleItemPosition() ;

            // Only currently attached children are walked, and each DevkitViewHolder among them
            // gets exactly one of onVisible or onInvisible per scroll.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view == null) continue;
                if (recyclerView.getChildViewHolder(view) instanceof DevkitViewHolder) {
                    DevkitViewHolder holder = (DevkitViewHolder) recyclerView.getChildViewHolder(view);
                    int itemIndex = holder.getPosition();
                    if (itemIndex >= startVisibleIndex && itemIndex <= endVisibleIndex) {
                        holder.onVisible();
                    }
                    else {
                        holder.onInvisible();
                    }

                }
            }
        }
    }

}
