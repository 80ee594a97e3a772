/*
 * Reply handler for the bound-mobile fetch: success shows the number in a disabled field and sets
 * isBound; failure sets isBound false without any message.
 */
package com.zenvidor.hongyan.android.function.buy.callcharge;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class MobileFetchCallback implements BaseRequest.ResponseListener<String> {
    final CallChargeApplyActivity activity;

    MobileFetchCallback(final CallChargeApplyActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(String resp) {
        activity.mobileEditText.setText(resp);
        // The field is disabled so the shown number can't be edited.
        activity.mobileEditText.setEnabled(false);
        activity.isBound = true;
    }

    @Override
    public void onError2(RequestError error) {
        activity.isBound = false;
    }
}
