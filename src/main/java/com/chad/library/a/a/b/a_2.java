package com.chad.library.a.a.b;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.h;
import android.view.View;

import com.chad.library.R;
import com.chad.library.a.a.c_2;

/**
 * 可滑动、拖拽 的回调
 */
public class a_2 extends h.a_2 {
    // 适配器
    private c_2 d;
    // 拖动阈值
    private float e = 0.1f;
    // 滑动阈值
    private float f = 0.7f;
    // 拖动方向
    private int g = 15;
    // 滑动方向
    private int h_3 = 32;

    public a_2(c_2 adapter) {
        this.d = adapter;
    }

    @Override
    public void a(RecyclerView.v viewHolder, int actionState) {
        if (actionState == 2 && !c(viewHolder)) {
            d.h(viewHolder);
            viewHolder.b.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == 1 && !c(viewHolder)) {
            d.j(viewHolder);
            viewHolder.b.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
        super.a(viewHolder, actionState);
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        return c(viewHolder)
                ? h.a_2.d(0, 0)
                : h.a_2.d(g, h_3);
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.v viewHolder, RecyclerView.v target) {
        //不允许不同类型的item之间拖动
        return viewHolder.h() == target.h();
    }

    @Override
    public void b(RecyclerView.v viewHolder, int direction) {
        if (!c(viewHolder)) {
            d.k(viewHolder);
        }
    }

    // 固定的 itemViewType 不参与拖拽和滑动
    private boolean c(RecyclerView.v viewHolder) {
        int type = viewHolder.h();
        return type == 273
                || type == 546
                || type == 819
                || type == 1365;
    }

    @Override
    public boolean b() {
        return d.v();
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public float b(RecyclerView.v viewHolder) {
        return f;
    }

    @Override
    public float a(RecyclerView.v viewHolder) {
        return e;
    }

    @Override
    public void b(Canvas c, RecyclerView recyclerView, RecyclerView.v viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.b(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == 1 && !c(viewHolder)) {
            View itemView = viewHolder.b;
            c.save();
            if (dX > 0) {
                c.clipRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom());
                c.translate(itemView.getLeft(), itemView.getTop());
            } else {
                c.clipRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                c.translate(itemView.getRight() + dX, itemView.getTop());
            }
            d.a(c, viewHolder, dX, dY, isCurrentlyActive);
            c.restore();
        }
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        super.a(recyclerView, viewHolder);
        if (c(viewHolder)) {
            return;
        }
        if (viewHolder.b.getTag(R.id.BaseQuickAdapter_dragging_support) != null && (boolean) viewHolder.b.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            d.g(viewHolder);
            viewHolder.b.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }
        if (viewHolder.b.getTag(R.id.BaseQuickAdapter_swiping_support) != null && (boolean) viewHolder.b.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            d.i(viewHolder);
            viewHolder.b.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.v viewHolder, int fromPos, RecyclerView.v target, int toPos, int x, int y) {
        super.a(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        d.a(viewHolder, target);
    }

    public void a(int swipeFlags) {
        this.h_3 = swipeFlags;
    }
}
