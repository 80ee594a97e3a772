/*
 * Click callback, through ThrottledClickListener's onThrottledClick, that opens the detail screen
 * for the GirlBean stored as the clicked view's tag. It records a MobclickAgent analytics event
 * first. Views with any other tag are ignored.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;

import com.umeng.analytics.MobclickAgent;

class GirlClickListener extends ThrottledClickListener {
    final MicroItemClickListener holder;

    GirlClickListener(MicroItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onThrottledClick(View v) {
        if (v.getTag() instanceof GirlBean) {
            MobclickAgent.onEvent(v.getContext(), "tuijian_to_beautyroom");
            GirlBean bean = (GirlBean) v.getTag();
            GirlDetailActivity.start(v.getContext(), bean.getUidStr());
        }
    }

}
