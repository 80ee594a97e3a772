/*
 * Handles a parsed JSON reply for an ObjectRequest. Status 1 means success; any other status, or a
 * null body, becomes a RequestError routed to onRequestError.
 */
package com.zenvidor.hongyan.android.utils.callback;

import com.android.volley.Response;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;

import org.json.JSONObject;

class JsonObjectListener implements Response.Listener<JSONObject> {

    final ObjectRequest request;

    JsonObjectListener(ObjectRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(JSONObject json) {
        if (json != null) {
            AppLogger.log(ObjectRequest.TAG, "Request response= " + json.toString());
            if (json.optInt("status") == 1) {
                try {
                    JSONObject jsonObject = json.optJSONObject("data");
                    // The listener is handed the data object itself, after parseResponse has run
                    // on it. Any exception from either call, including one thrown inside the
                    // callback, is reported as code -4 with the whole reply text as the message.
                    request.parseResponse(jsonObject);
                    if (request.listener != null)
                        request.listener.onSuccess(jsonObject);
                } catch (Exception e) {
                    RequestError requestError = new RequestError();
                    requestError.setError(-4, json.toString());
                    request.onRequestError(requestError);
                }
            } else {
                RequestError requestError = NetworkUtils2.parseResponse(json);
                request.onRequestError(requestError);
            }
        } else {
            RequestError requestError = new RequestError();
            requestError.setError(-2, RequestError.MSG_EMPTY_RESPONSE);
            request.onRequestError(requestError);
        }
        // Cleared on every path, including success, where onRequestError does not run.
        request.loading = false;
    }
}
