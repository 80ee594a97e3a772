/*
 * Handles the pay request result for VipPayDialog. On success it hides the spinner, posts
 * BuyVipingEvent for dialog type 5, and loads BuySuccessPresenter with the config's answer phone,
 * its tips and the month count of the bought plan, then dismisses the dialog. On error it hides
 * the spinner and toasts the message.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.voip.event.BuyVipingEvent;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class PayResultCallback implements BaseRequest.ResponseListener<JSONObject> {
    final VipPayDialog dialog;
    /**
     * The plan index sent with the payment, matched against each plan's index field.
     */
    final int svipIndex;

    PayResultCallback(VipPayDialog payDialog, int i) {
        dialog = payDialog;
        svipIndex = i;
    }

    @Override
    public void onSuccess(JSONObject response) {
        dialog.loadingBar.setVisibility(View.GONE);
        if (dialog.payDialogType == 5) {
            sfApplication.postEvent(new BuyVipingEvent());
        }

        BuySuccessPresenter presenter = BuySuccessPresenter.getInstance();
        presenter.setAnswerPhone(dialog.payConfig.getAnswer_phone());
        presenter.setExtraText(dialog.payConfig.getAnswer_tips());
        // Sets months only for a plan whose index matches; with no match months stay unset, and
        // with several matches the last one wins.
        for (VIPConfigKlBean.SvipConfigBean svipConfigBean : dialog.payConfig.getSvip_config()) {
            if (svipConfigBean.getIndex() == svipIndex) {
                presenter.setMonths(svipConfigBean.getMonth());
            }
        }
        dialog.dismiss();

    }

    @Override
    public void onError2(RequestError error) {
        // The dialog stays open, so the user can pay again.
        dialog.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());

    }
}
