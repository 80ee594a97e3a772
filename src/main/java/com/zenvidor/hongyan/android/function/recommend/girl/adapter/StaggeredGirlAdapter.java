/*
 * Variant of the staggered girl grid whose cards show each girl's distance where the parent shows
 * her nickname. Girl cards are bound here with the same list offset, tag, click listener and
 * column margins as GuideDismissListener; banner, footer and other rows go to the parent.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.utils.ImageLoader;

public class StaggeredGirlAdapter extends GuideDismissListener{

    /**
     * Fills the parent's GirlHolder views directly instead of calling its bind, so the name view
     * receives the distance.
     */
    private void bindGirl(GirlHolder holder, GirlBean bean) {
        ImageLoader.display(bean.getHeader(), holder.pic);
        holder.name.setText(bean.getDistance());
        holder.age.setText("|  " + bean.getAge());
        holder.tagHot.setVisibility(AccountManager.getInstance().isPurchased() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder == null) {
            return;
        }
        if (holder instanceof GirlHolder) {
            if (tabGirlBean == null) {
                return;
            }
            GirlBean bean;
            // With adverts position 0 is the banner, so pos 1 is girls[0].
            if (tabGirlBean.isAdvertNull()){
                bean = tabGirlBean.getGirls().get(pos);
            }else{
                bean = tabGirlBean.getGirls().get(pos-1);
            }
            this.bindGirl((GirlHolder)holder, bean);
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(itemClickListener);
            // Make left, center, right different.
            ViewGroup.MarginLayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Same column margins as the parent: 0 at the outer edge, outerGap on a side card's
            // inner edge, innerGap on both sides of the middle card.
            if (tabGirlBean.isLayoutInLeft(pos, 3)) {
                layoutParams.setMargins(0, 0, outerGap, cardPadding);
            } else if (tabGirlBean.isLayoutInRight(pos, 3)) {
                layoutParams.setMargins(outerGap, 0, 0, cardPadding);
            } else {
                layoutParams.setMargins(innerGap, 0, innerGap, cardPadding);
            }
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            super.onBindViewHolder(holder, pos);
        }
    }
}
