/*
 * Throttled click handler for honey friend rows. It reads the BeautyBean stored as the row's tag,
 * then opens the other-user screen for role 0 and the girl detail screen for any other role.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.mine.bean.BeautyBean;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;

class FriendItemClickListener extends ThrottledClickListener {
    final HoneyFriendAdapter adapter;

    FriendItemClickListener(HoneyFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onThrottledClick(final View v) {
        // A view whose tag is not a BeautyBean, including a null tag, is ignored.
        if (v.getTag() instanceof BeautyBean) {
            BeautyBean beauty = (BeautyBean) v.getTag();
            if (beauty.getRole() == 0) {
                // Role 0 parses beauty_uid into an Integer, so a non-numeric id throws
                // NumberFormatException here.
                OtherUserActivity.startByIntId(v.getContext(), Integer.valueOf(beauty.getBeauty_uid()));
            } else {
                GirlDetailActivity.start(v.getContext(), beauty.getBeauty_uid());
            }
        }
    }
}
