package com.chad.library.a.a.d;

import com.chad.library.a.a.j;

/**
 * 自定义View的工程
 */

public abstract class a_2 {

    /**
     * 隐藏LoadMoreEnd
     */
    private boolean b = false;
    /**
     * 当前状态, 默认时隐藏
     */
    private int a = 1;

    private void b(j holder, boolean visible) {
        holder.b(c(), visible);
    }

    public void a(int loadMoreStatus) {
        this.a = loadMoreStatus;
    }

    public int d() {
        return a;
    }

    public final boolean f() {
        return b() == 0 || b;
    }

    public void a(j holder) {
        switch (a) {
            case 1://默认不显示
                c(holder, false);
                b(holder, false);
                a(holder, false);
                break;
            case 2: //正在加载
                c(holder, true);
                b(holder, false);
                a(holder, false);
                break;
            case 3: //失败
                c(holder, false);
                b(holder, true);
                a(holder, false);
                break;
            case 4: //没有更多了
                c(holder, false);
                b(holder, false);
                a(holder, true);
                break;
        }
    }

    private void a(j holder, boolean visible) {
        int id = b();
        if (id != 0) {
            holder.b(id, visible);
        }
    }

    public abstract int a();

    // 默认加载布局中正在加载ViewId
    protected abstract int e();

    // 默认加载布局中正在点击重新加载ViewId
    protected abstract int c();

    // 默认加载布局中正在全部加载完成ViewId
    protected abstract int b();

    private void c(j holder, boolean visible) {
        holder.b(e(), visible);
    }

    public final void a(boolean loadEndViewGone) {
        this.b = loadEndViewGone;
    }
}
