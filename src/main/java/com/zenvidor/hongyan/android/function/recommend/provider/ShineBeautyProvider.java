/*
 * Renders recommended girls with an avatar and an SVGA background animation that plays only on the
 * item flagged as shining. The constructor starts parsing "recommend.svga" through
 * SvgaParseListener, which stores the result in shineSvga. If convert needs the animation before
 * parsing finishes, it leaves a ShineSvgaBinder in shineCallback, so the listener can start
 * playback on that view later. updateShine moves the shine flag from the previously marked
 * position to a new one and refreshes both rows.
 */
package com.zenvidor.hongyan.android.function.recommend.provider;

import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.utils.recyclerview.RecyclerViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.renrerel.devkit.recyclerview.provider.BaseItemProvider;

/**
 * 支持闪烁动画的ItemProvider
 */
public class ShineBeautyProvider
        extends BaseItemProvider<BeautyItemBean, RecyclerViewHolder> {

    /**
     * Holds a single pending binder; a later convert that runs before parsing finishes replaces
     * the earlier one.
     */
    ShineCallback shineCallback;
    /**
     * Stays null until parsing completes, and stays null for good if parsing fails, because
     * onError does nothing.
     */
    SVGAVideoEntity shineSvga;
    /**
     * -1 until updateShine has marked an item.
     */
    private int shinePosition = -1;

    public ShineBeautyProvider() {
        SVGAParser.Companion.shareParser().parse("recommend.svga", new SvgaParseListener(this));
    }

    /**
     * Clears the old item first, then marks the new one, and shinePosition moves only when the new
     * position yields an item. For example, with 1 marked, updateShine(3) refreshes rows 1 and 3
     * and stores 3.
     */
    public void updateShine(int position) {
        BeautyItemBean oldItem = getItem(shinePosition);
        if (oldItem != null) {
            oldItem.setShine(false);
            adapter.refreshItem(shinePosition);
        }
        BeautyItemBean newItem = getItem(position);
        if (newItem != null) {
            newItem.setShine(true);
            adapter.refreshItem(position);
            shinePosition = position;
        }
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Exact-class match, so only BeautyItemBean itself is accepted.
        return item.getClass().equals(BeautyItemBean.class);
    }

    @Override
    public void convert(Context context, RecyclerViewHolder holder, BeautyItemBean data, int position) throws Exception {
        SVGAImageView ivGirlBg = (SVGAImageView) holder.getView(R.id.iv_svga_bg);
        // Rows that are not shining stop and clear the animation, because a recycled holder may
        // still be playing from an earlier shining item.
        if (data.isShine()) {
            if (shineSvga != null) {
                // Each bind wraps the shared parsed entity in a new drawable.
                SVGADrawable drawable = new SVGADrawable(shineSvga);
                ivGirlBg.setImageDrawable(drawable);
                ivGirlBg.startAnimation();
            } else {
                shineCallback = new ShineSvgaBinder(this, ivGirlBg);
            }
        } else {
            ivGirlBg.stopAnimation();
            ivGirlBg.setImageDrawable(null);
        }
        holder.setImageUrl(R.id.iv_avatar, data.getHeader_url());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_recommend_girl;
    }

    @Override
    public void onItemClick(Context context, RecyclerViewHolder holder, BeautyItemBean data, int position) {
        super.onItemClick(context, holder, data, position);
        GirlDetailActivity.start(context, String.valueOf(data.getId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_girl;
    }

    /**
     * Called by SvgaParseListener once the animation has been parsed.
     */
    public interface ShineCallback {
        void onReady();
    }
}
