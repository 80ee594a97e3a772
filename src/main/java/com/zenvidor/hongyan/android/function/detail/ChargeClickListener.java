/*
 * Handles taps on the charge screen: tapping the outer layout closes it, and the buy button starts
 * a payment whose route depends on the pay way the activity holds. Pay ways 0 and 1 go through
 * BuyPayHelper. Pay way 2 requests an order URL and leaves the result to ChargeOrderCallback.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.modules.pay.request.PayUrlRequest;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;

class ChargeClickListener extends ThrottledClickListener {
    final ChargeActivity activity;

    ChargeClickListener(ChargeActivity charge) {
        this.activity = charge;
    }

    @Override
    public void onThrottledClick(View view) {
        if (view.getId() == R.id.rl_charge_layout) {
            activity.finish();
        } else if (view.getId() == R.id.btnBuy) {
            // With no charge info loaded there is nothing to buy, so the tap is dropped before the
            // loading bar is shown.
            if (activity.payChargeInfo == null) {
                return;
            }

            activity.loadingBar.setVisibility(View.VISIBLE);
            int payWay = activity.selectedPayWay;

            if (payWay == 0 || payWay == 1) {
                // The confirmed flag is set on the BuyPayHelper class itself, so it is cleared
                // before each new helper is built.
                BuyPayHelper.setConfirmed(false);
                BuyPayHelper helper = new BuyPayHelper(activity);
                helper.setTipStyle(activity.bannerShown);
                // A beauty id of 0 is sent as null, while for example id 25 is sent as "25". The
                // selected charge code, pay scene and banner style go along with it.
                helper.requestPay(0, activity.selectedPayWay, activity.stateCode, activity.payScene, activity.beautyId != 0 ? String.valueOf(activity.beautyId) : null, new ViewHideCallback(this));
            } else if (payWay == 2) {
                String url = ApiUrls.apiUrl("yeepayorder");
                // The charge code chosen in the radio group becomes the charge query parameter, so
                // for example code 3 gives "...?charge=3".
                PayUrlRequest request = new PayUrlRequest(url + "?charge=" + activity.stateCode, new ChargeOrderCallback(this));
                request.execute();
            }
        }
    }
}
