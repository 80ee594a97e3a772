/*
 * Volley success handler for GetWxCodeRequest. It clears the loading flag, parses the JSON through
 * the request and passes the token to responseListener and resultListener when each is set. A null
 * body, a JSON parse failure and any other exception are each reported through onRequestError with
 * their own negative code.
 */
package com.zenvidor.hongyan.android.wxapi;

import com.android.volley.Response;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

class WxCodeResponseListener implements Response.Listener<JSONObject> {
    final GetWxCodeRequest request;

    WxCodeResponseListener(GetWxCodeRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Cleared first, so the flag is reset whichever branch follows.
        request.loading = false;
        if (null != jsonObject) {
            try {
                GetWxCodeRequest.WXAccessToken entity = request.parseResponse(jsonObject);
                // Both listeners are called when both are set; resultListener also receives the
                // request's index.
                if (request.responseListener != null)
                    request.responseListener.onSuccess(entity);
                if (request.resultListener != null)
                    request.resultListener.onSuccess2(entity, request.index);

            } catch (JSONException e) {
                // Code -4 marks a body that could not be parsed.
                RequestError requestError = new RequestError();
                requestError.set(-4, RequestError.MSG_PARSE_ERROR);
                request.onRequestError(requestError);
                e.printStackTrace();
            } catch (Exception e) {
                RequestError requestError = new RequestError();
                requestError.set(-5, e.getMessage());
                request.onRequestError(requestError);
                e.printStackTrace();
            }
        } else {
            // Code -2 marks a null body.
            RequestError requestError = new RequestError();
            requestError.set(-2, RequestError.MSG_EMPTY_RESPONSE);
            request.onRequestError(requestError);
        }
    }
}
