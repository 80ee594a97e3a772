// Stand-in for the adapter library's base adapter, under the short names the app's calls use:
// B the items, a(holder, item) binds one, g(position) an item's view type (from the type
// delegate k() / a(delegate) when set), a(layout, parent) inflates, a(view) makes a holder,
// h() the header count (no headers here), h(position) an item or null, e() the items, a(item)
// appends one, d(position) scrolls the bound list, c_2 the load-more request. Load more: once
// bound to a list and listener, a last row shows the load-more view; binding it asks the
// listener for the next page (unless loading); showLoading shows it loading until new data;
// loadMoreEnd shows its end, and it asks for no more until new data.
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

public abstract class i<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final String c = "BaseQuickAdapter";
    public static final int LOADING_VIEW = 546;

    protected List<T> B;
    private int layoutResId;
    private MultiTypeDelegate<T> typeDelegate;
    private LoadMoreView loadMoreView = new com.chad.library.a.a.d.SimpleLoadMoreView();
    private c_2 loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean ended;
    private boolean firstOnly = true;
    private RecyclerView recyclerView;

    public interface c_2 {
        void a();
    }

    public i(List<T> data) {
        this(0, data);
    }

    public i(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.B = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void a(K holder, T item);

    /**
     * Animates items only the first time they are shown; kept as a setting, nothing is animated.
     */
    public void d(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public MultiTypeDelegate<T> k() {
        return typeDelegate;
    }

    public void a(MultiTypeDelegate<T> delegate) {
        typeDelegate = delegate;
    }

    public List<T> e() {
        return B;
    }

    public T h(int position) {
        return position >= 0 && position < B.size() ? B.get(position) : null;
    }

    public void a(T item) {
        B.add(item);
        notifyItemInserted(B.size() - 1 + h());
    }

    public List<T> getItems() {
        return B;
    }

    public int getCount() {
        return B.size();
    }

    public void setData(List<T> data) {
        B = data == null ? new ArrayList<T>() : data;
        loading = false;
        ended = false;
        loadMoreView.setLoadMoreStatus(1);
        notifyDataSetChanged();
    }

    public int h() {
        return 0;
    }

    public int getHeaderCount() {
        return h();
    }

    public int getFooterCount() {
        return 0;
    }

    /**
     * Scrolls the bound list to an adapter position.
     */
    public void d(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    public void bindToRecyclerView(c_2 listener, RecyclerView recyclerView) {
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
        if (loadMoreListener == null || !loadMoreEnabled || B.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int loadMorePosition() {
        return h() + B.size();
    }

    protected int g(int position) {
        if (typeDelegate != null) {
            return typeDelegate.getDefItemViewType(B, position);
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return h() + B.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - h();
        if (index < B.size()) {
            return g(index);
        }
        return LOADING_VIEW;
    }

    protected View a(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K a(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder;
        if (viewType == LOADING_VIEW) {
            holder = a(a(loadMoreView.getLayoutId(), parent));
        } else {
            int layout = typeDelegate != null ? typeDelegate.getLayoutId(viewType) : layoutResId;
            holder = a(a(layout, parent));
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
            a(holder, B.get(position - h()));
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
            loadMoreListener.a();
        }
    }

    private static class LoadMoreRequest implements Runnable {
        private final c_2 listener;

        LoadMoreRequest(c_2 listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.a();
        }
    }
}
