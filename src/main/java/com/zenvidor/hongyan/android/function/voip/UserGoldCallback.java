package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Shows the gold balance read from the server.
 */
class UserGoldCallback implements BaseRequest.ResponseListener<Integer> {
    final VoipSendGiftActivity activity;

    UserGoldCallback(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer balance) {
        // Stored as the int balance that the send checks use. A failed read keeps the old balance
        // and text.
        activity.balance = balance;
        activity.balanceText.setText(balance.toString());
    }

    @Override
    public void onError2(RequestError error) {
    }
}
