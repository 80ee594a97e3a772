/*
 * Throttled click handler for follow list rows. The row's tag holds its adapter position, which
 * indexes the adapter's users list. Role 0 opens the other-user screen by the uid as a string,
 * role 1 opens girl detail, and any other role does nothing.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;

class FollowItemClickListener extends ThrottledClickListener {
    final FollowListAdapter adapter;

    FollowItemClickListener(FollowListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onThrottledClick(final View v) {
        // The tag is the Integer position set in FollowListAdapter.onBindViewHolder; the cast
        // unboxes it.
        UserGirlBean userGirlBean = adapter.users.get(((int) v
                .getTag()));
        if (userGirlBean.getRole() == 0) {
            OtherUserActivity.startByUid(v.getContext(),
                    String.valueOf(userGirlBean.getU_id()));
        } else if (userGirlBean.getRole() == 1) {
            GirlDetailActivity.start(v.getContext(), String.valueOf(userGirlBean.getU_id()));
        }
    }
}
