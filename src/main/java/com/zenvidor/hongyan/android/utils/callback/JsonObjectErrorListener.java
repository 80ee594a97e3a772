/*
 * Same mapping for ObjectRequest: every Volley error becomes a RequestError with code -3 and the
 * network-error message. onRequestError then clears loading and notifies the callback.
 */
package com.zenvidor.hongyan.android.utils.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class JsonObjectErrorListener implements Response.ErrorListener {

    final ObjectRequest request;

    JsonObjectErrorListener(ObjectRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        RequestError requestError = new RequestError();
        requestError.setError(-3, RequestError.MSG_NETWORK_ERROR);
        request.onRequestError(requestError);
    }
}
