/*
 * Receives the coin balance for SendGiftActivity, then stores it and shows it in the balance text.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class BalanceCallback implements BaseRequest.ResponseListener<Integer> {

    final SendGiftActivity activity;

    BalanceCallback(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer balance) {
        activity.balance = balance;
        // The anonymous flag is set true on success and on failure alike; SendGiftClickListener
        // checks the balance before a send only while this flag is true.
        activity.anonymous = true;
        activity.balanceText.setText(balance.toString());
    }

    @Override
    public void onError2(RequestError error) {
        activity.anonymous = true;
    }

}
