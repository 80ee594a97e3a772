/*
 * Handles the result of a request made for BuyActivity. On success it announces a VIP purchase
 * through AccountManager, lowers the activity's lastPayway by gold, shows the new value on
 * hongyanbiButton, then posts a MessageEventBean with its flag false through sfApplication. On
 * failure it hides the loading bar and shows the error as a toast.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.text.Html;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.bean.MessageEventBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class BuySuccessCallback implements BaseRequest.ResponseListener<JSONObject> {
    final BuyActivity activity;

    BuySuccessCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject o) {
        AccountManager.getInstance().postVipPurchaseEvent();

        activity.loadingBar.setVisibility(View.GONE);
        // For example, a lastPayway of 500 and a gold of 120 leave 380, which the next line
        // formats into mywallet_ballance.
        activity.lastPayway = activity.lastPayway - activity.gold;
        // Html.fromHtml lets the format string carry markup.
        activity.hongyanbiButton.setText(Html.fromHtml(String.format(activity.getString(R.string.mywallet_ballance), activity.lastPayway)));
        MessageEventBean message = new MessageEventBean();
        message.setFlag(false);
        sfApplication.postEvent(message);
    }

    @Override
    public void onError2(RequestError e) {
        activity.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToast(e.getErrorMessage());
    }

}
