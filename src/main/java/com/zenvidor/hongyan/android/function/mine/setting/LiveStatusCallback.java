/*
 * Wraps an optional ApiCallback for the live push request. On success it copies the server value
 * into the ishongyanlive preference and then passes the result on; on error it forwards the error
 * unchanged. A null callback is allowed, and the preference is still written.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.utils.callback.ApiCallback;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

final class LiveStatusCallback implements BaseRequest.ResponseListener<Integer> {

    final ApiCallback<Integer> callback;

    LiveStatusCallback(ApiCallback<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Integer response) {
        DeskPrefs preferences = DeskPrefs.open(sfApplication.getAppContext());
        // Zero stores false; any other value, such as 2, stores true.
        if (response == 0) {
            preferences.setBoolean("ishongyanlive", false);
            preferences.commitEdits();
        } else {
            preferences.setBoolean("ishongyanlive", true);
            preferences.commitEdits();
        }
        ApiCallback<Integer> callback = this.callback;
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError2(RequestError error) {
        ApiCallback<Integer> callback = this.callback;
        if (callback != null) {
            callback.onError(error);
        }
    }

}
