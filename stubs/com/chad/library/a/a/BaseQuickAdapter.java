// Stand-in for the adapter library's base adapter, written from the app's calls: mData the
// items, convert(holder, item) binds one, getDefItemViewType(position) an item's view type (from
// the type delegate when set), getItemView inflates, createBaseViewHolder makes a holder,
// getHeaderLayoutCount() the header count (no headers here), getItem(position) an item or null,
// getData() the items, addData(item) appends one, scrollToPosition scrolls the bound list,
// RequestLoadMoreListener the load-more request. Load more: once bound to a list and listener,
// a last row shows the load-more view; binding it asks the listener for the next page (unless
// loading); showLoading shows it loading until new data; loadMoreEnd shows its end, and it asks
// for no more until new data.
package com.chad.library.a.a;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.d.LoadMoreView;
import com.chad.library.a.a.e.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final String TAG = "BaseQuickAdapter";
    public static final int LOADING_VIEW = 546;

    protected List<T> mData;
    private int layoutResId;
    private MultiTypeDelegate<T> typeDelegate;
    private LoadMoreView loadMoreView = new com.chad.library.a.a.d.SimpleLoadMoreView();
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean ended;
    private boolean firstOnly = true;
    private RecyclerView recyclerView;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K holder, T item);

    /**
     * Animates items only the first time they are shown; kept as a setting, nothing is animated.
     */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return typeDelegate;
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> delegate) {
        typeDelegate = delegate;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public List<T> getItems() {
        return mData;
    }

    public int getCount() {
        return mData.size();
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        ended = false;
        loadMoreView.setLoadMoreStatus(1);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    public int getHeaderCount() {
        return getHeaderLayoutCount();
    }

    public int getFooterCount() {
        return 0;
    }

    /**
     * Scrolls the bound list to an adapter position.
     */
    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    public void bindToRecyclerView(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
        loading = false;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        int oldCount = loadMoreCount();
        loadMoreEnabled = enabled;
        loading = false;
        loadMoreView.setLoadMoreStatus(1);
        int newCount = loadMoreCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(loadMorePosition());
        } else if (oldCount == 0 && newCount == 1) {
            notifyItemInserted(loadMorePosition());
        } else if (newCount == 1) {
            notifyItemChanged(loadMorePosition());
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Shows the load-more row as loading until the next data or setLoadMoreEnabled.
     */
    public void showLoading() {
        loading = true;
        loadMoreView.setLoadMoreStatus(2);
        if (loadMoreCount() == 1) {
            notifyItemChanged(loadMorePosition());
        }
    }

    /**
     * The list has ended: the load-more row shows its end and asks for no more.
     */
    public void loadMoreEnd() {
        loading = false;
        ended = true;
        loadMoreView.setLoadMoreStatus(4);
        if (loadMoreCount() == 1) {
            notifyItemChanged(loadMorePosition());
        }
    }

    private int loadMoreCount() {
        if (loadMoreListener == null || !loadMoreEnabled || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int loadMorePosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    protected int getDefItemViewType(int position) {
        if (typeDelegate != null) {
            return typeDelegate.getDefItemViewType(mData, position);
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - getHeaderLayoutCount();
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return LOADING_VIEW;
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder;
        if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(getItemView(loadMoreView.getLayoutId(), parent));
        } else {
            int layout = typeDelegate != null ? typeDelegate.getLayoutId(viewType) : layoutResId;
            holder = createBaseViewHolder(getItemView(layout, parent));
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            loadMoreView.convert(holder);
            requestLoadMore();
        } else {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == LOADING_VIEW
                && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    private void requestLoadMore() {
        if (loading || ended) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.post(new LoadMoreRequest(loadMoreListener));
        } else {
            loadMoreListener.onLoadMoreRequested();
        }
    }

    private static class LoadMoreRequest implements Runnable {
        private final RequestLoadMoreListener listener;

        LoadMoreRequest(RequestLoadMoreListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onLoadMoreRequested();
        }
    }
}
