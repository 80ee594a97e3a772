/*
 * Base type for one row of an info card. Each module keeps its owning card for reading extras and
 * dismissing. It supplies a type id, inflates its view, wraps that view in a holder and binds
 * click behaviour. measureView records the view's natural size in the shared fields.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.function.infocard.InfoCard;

/**
 * 数据展示模块抽象类
 *
 */
public abstract class InfoCardModule {

    /**
     * 所属容器
     */
    protected InfoCard card;

    /**
     * 测量所得尺寸
     */
    protected int measuredHeight,measuredWidth;

    public InfoCardModule(InfoCard card) {
        this.card = card;
    }

    /**
     * Both specs are UNSPECIFIED with size 0, so the view measures at its own preferred size with
     * no parent limit. The result is stored in measuredWidth and measuredHeight, replacing any
     * earlier values.
     */
    public void measureView(View view){
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec,heightSpec);
        measuredHeight = view.getMeasuredHeight();
        measuredWidth = view.getMeasuredWidth();
    }

    /**
     * 每一个item的类型
     */
    public abstract int getType2();

    /**
     * 创建ViewHolder
     */
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view);

    /**
     * 创建对应View
     */
    public abstract View createView(LayoutInflater inflater);

    /**
     * 绑定数据
     */
    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, Context context, int position);
}
