package com.chad.library.a.a.d;

import com.chad.library.a.a.BaseViewHolder;

/**
 * 自定义View的工程
 */

public abstract class LoadMoreView {

    /**
     * 隐藏LoadMoreEnd
     */
    private boolean mLoadMoreEndGone = false;
    /**
     * 当前状态, 默认时隐藏
     */
    private int mLoadMoreStatus = 1;

    private void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || mLoadMoreEndGone;
    }

    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case 1://默认不显示
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case 2: //正在加载
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case 3: //失败
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                break;
            case 4: //没有更多了
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                break;
        }
    }

    private void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        int id = getLoadEndViewId();
        if (id != 0) {
            holder.setGone(id, visible);
        }
    }

    public abstract int getLayoutId();

    // 默认加载布局中正在加载ViewId
    protected abstract int getLoadingViewId();

    // 默认加载布局中正在点击重新加载ViewId
    protected abstract int getLoadFailViewId();

    // 默认加载布局中正在全部加载完成ViewId
    protected abstract int getLoadEndViewId();

    private void visibleLoading(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    public final void setLoadMoreEndGone(boolean loadEndViewGone) {
        this.mLoadMoreEndGone = loadEndViewGone;
    }
}
