/*
 * Handles taps on online-user rows by opening the fragment's user detail for the tapped user,
 * unless that user is the logged-in account.
 */
package com.zenvidor.hongyan.android.function.onlineuser;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;

class UserItemClickListener implements OnlineUserAdapter2.OnUserClickListener {

    final OnlineUserFragment fragment;

    UserItemClickListener(OnlineUserFragment fragment) {

        this.fragment = fragment;

    }

    /**
     * The account uid is held as a String, so it is parsed with Integer.valueOf before being
     * compared with the bean's int uid.
     */
    @Override
    public void onUserClick(View view, OnlineUserBean.UserBean bean, int position) {

        // ignore clicks on the current user's own entry
        if (bean.getUid() == Integer.valueOf(AccountManager.getInstance().getAccountInfo().getUid()).intValue()) {
            return;
        }


        fragment.showUserDetail(view, bean);

    }
}
