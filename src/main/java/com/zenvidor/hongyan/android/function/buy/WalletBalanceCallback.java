/*
 * On success, stores the returned integer in BuyActivity.lastPayway and writes it into
 * hongyanbiButton's label; on failure, it only shows the error toast and leaves the label
 * unchanged.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.text.Html;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class WalletBalanceCallback implements BaseRequest.ResponseListener<Integer> {
    final BuyActivity activity;

    WalletBalanceCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onSuccess(Integer balance) {
        this.activity.lastPayway = balance.intValue();
        // The number is formatted into the mywallet_ballance string and the result is parsed with
        // Html.fromHtml, so markup in that string renders; the deprecation warning for the
        // one-argument fromHtml is suppressed above.
        this.activity.hongyanbiButton.setText(Html.fromHtml(String.format(this.activity.getString(R.string.mywallet_ballance), new Object[]{Integer.valueOf(this.activity.lastPayway)})));
    }

    @Override
    public void onError2(RequestError requestError) {
        ToastUtils.showMessageToast(requestError);
    }
}
