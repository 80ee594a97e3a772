/*
 * Tracks which beauty card sits in view in RecommendedFragment's list: scrolling records the last
 * fully visible card in the fragment's holder, and when scrolling stops the fragment binds that
 * card and a delayed message 1 is queued on its handler.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;

class RecommendedScrollListener extends RecyclerView.OnScrollListener {
    final RecommendedFragment recommendedFragment;

    RecommendedScrollListener(RecommendedFragment fragment) {
        this.recommendedFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any state change cancels pending messages 1 and 2, so only the final idle state leaves a
        // message queued, 500 ms later.
        recommendedFragment.handler.removeMessages(2);
        recommendedFragment.handler.removeMessages(1);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Message message = Message.obtain();
            message.what = 1;
            recommendedFragment.handler.sendMessageDelayed(message, 500);
            BeautyItemBean beautyItemBean = recommendedFragment.beautyAdapter.getItem(recommendedFragment.holder.getPosition());
            recommendedFragment.bindBeauty(beautyItemBean);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(recommendedFragment.isLoading){
            return;
        }
        int _start = recommendedFragment.layoutManager.findFirstCompletelyVisibleItemPosition();
        int _end = recommendedFragment.layoutManager.findLastCompletelyVisibleItemPosition();
        // Both positions must be above 0: -1 means no item is fully visible, and position 0 is
        // skipped as well.
        if (_start > 0 && _end > 0) {
            //记录可见条目的位置、视图和横坐标
            for (int index = _start; index <= _end; index++) {
                BeautyItemBean beautyItemBean = recommendedFragment.beautyAdapter.getItem(index);
                View itemView = recommendedFragment.layoutManager.findViewByPosition(index);
                // Each fully visible card with a bean overwrites the holder, so with positions 1
                // to 3 all holding beans the holder ends at position 3 with that view's x.
                if (beautyItemBean != null) {
                    recommendedFragment.holder.setPosition(index);
                    recommendedFragment.holder.setView(itemView);
                    recommendedFragment.holder.setOffset(itemView.getX());
                }
            }
        }

    }

}
