package com.zenvidor.hongyan.android.function.onlineuser;

import android.view.View;

/**
 * Click on the row of a beauty or a room staff member.
 */
class StaffClickListener implements View.OnClickListener {
    final OnlineUserAdapter2 adapter;
    final OnlineUserAdapter2.UserViewHolder holder;
    final OnlineUserBean.UserBean bean;
    final int position;

    StaffClickListener(OnlineUserAdapter2 adapter, OnlineUserAdapter2.UserViewHolder holder, OnlineUserBean.UserBean bean, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This is handled exactly like NormalUserClickListener: with no listener set, the click
        // does nothing.
        if (adapter.listener != null) {
            // The avatar view is passed on, not the clicked view v.
            adapter.listener.onUserClick(holder.avatarView, bean, position);
        }
    }
}
