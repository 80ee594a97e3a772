/*
 * Volley error handler for GetWxCodeRequest; it turns any transport failure into a RequestError
 * and hands it to the request's own error path.
 */
package com.zenvidor.hongyan.android.wxapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class WxCodeErrorListener implements Response.ErrorListener {
    final GetWxCodeRequest request;

    WxCodeErrorListener(GetWxCodeRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        RequestError requestError = new RequestError();
        // Code -3 marks a network failure; the VolleyError details are not passed on.
        requestError.set(-3, RequestError.MSG_NETWORK_ERROR);
        request.onRequestError(requestError);
    }
}
