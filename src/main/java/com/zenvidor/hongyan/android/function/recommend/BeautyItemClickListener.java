/*
 * Click handler for broadcast entries in BeautyRecommendFragment: it reads the BroadcastMsg stored
 * as the clicked view's tag and opens either a beauty detail page or another user's page,
 * depending on which id the message's ext carries.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.text.TextUtils;
import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;

class BeautyItemClickListener implements View.OnClickListener {

    final BeautyRecommendFragment beautyFragment;

    BeautyItemClickListener(BeautyRecommendFragment fragment) {
        this.beautyFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must hold a BroadcastMsg; a message without ext does nothing.
        BroadcastMsg broadcastMsg = (BroadcastMsg) view.getTag();
        if ((broadcastMsg.getExt() != null)) {
            if(!TextUtils.isEmpty(broadcastMsg.getExt().getBeauty_uid())){
                //美女广播点击跳转
                GirlDetailActivity.start(beautyFragment.getActivity(), broadcastMsg.getExt().getBeauty_uid());
            }else {
                // Reached only when beauty_uid is empty; a uid of 0 or below opens nothing.
                if (broadcastMsg.getExt().getUid() > 0) {
                    OtherUserActivity.startByIntId(beautyFragment.getActivity(), broadcastMsg.getExt().getUid());
                }
            }

        }
    }
}
