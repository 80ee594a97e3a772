/*
 * Opens a profile from a clicked broadcast, using the BroadcastMsg stored in the view's tag. A
 * non-empty beauty uid opens GirlDetailActivity. Otherwise a positive numeric uid opens
 * OtherUserActivity. If there is no ext, or neither id is usable, nothing happens.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.text.TextUtils;
import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;

class BroadcastClickListener implements View.OnClickListener {
    /**
     * Outer class reference.
     */
    final RecommendFragment fragment;

    BroadcastClickListener(RecommendFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold a BroadcastMsg, set before any click.
        BroadcastMsg msg = (BroadcastMsg) v.getTag();
        if (msg.getExt() != null) {
            // beauty_uid is checked first, so when both ids are present the detail screen wins.
            if (!TextUtils.isEmpty(msg.getExt().getBeauty_uid())) {
                GirlDetailActivity.start(this.fragment.getActivity(), msg.getExt().getBeauty_uid());
            } else if (msg.getExt().getUid() > 0) {
                OtherUserActivity.startByIntId(this.fragment.getActivity(), msg.getExt().getUid());
            }
        }

    }

}
