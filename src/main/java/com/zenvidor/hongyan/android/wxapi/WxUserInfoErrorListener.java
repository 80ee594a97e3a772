/*
 * Volley error handler for GetWxUserInfoRequest; it turns any transport failure into a
 * RequestError and hands it to the request's own error path.
 */
package com.zenvidor.hongyan.android.wxapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class WxUserInfoErrorListener implements Response.ErrorListener {
    final GetWxUserInfoRequest request;

    WxUserInfoErrorListener(GetWxUserInfoRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        RequestError requestError = new RequestError();
        // Code -3 marks a network failure, the same code GetWxCodeRequest uses; the VolleyError
        // details are dropped.
        requestError.set(-3, RequestError.MSG_NETWORK_ERROR);
        request.onRequestError(requestError);
    }
}
