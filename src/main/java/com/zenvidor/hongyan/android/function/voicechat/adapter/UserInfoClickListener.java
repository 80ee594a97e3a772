/*
 * Opens the adapter's info card for a comment's sender when tapped, unless the sender's uid equals
 * the logged-in account's uid; the adapter attaches it to comment rows whose type is neither 0 nor
 * 5.
 */
package com.zenvidor.hongyan.android.function.voicechat.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomCommonBean;

class UserInfoClickListener implements View.OnClickListener {
    final ChatRoomAdapter adapter;
    final RoomCommonBean bean;
    UserInfoClickListener(ChatRoomAdapter adapter, RoomCommonBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        if (!AccountManager.getInstance().getAccountInfo().getUid().equals(bean.getUid())) {
            adapter.showInfoCard(v, bean);
        }
    }
}
