/*
 * Handles the raw string body of a BaseRequest. It decrypts the body when the request holds a
 * token, parses it as JSON, and on status 1 turns the data object into the request's result
 * through parseResponse before notifying both listener kinds. Every other outcome ends in the
 * request's onRequestError with a numeric code.
 */
package com.zenvidor.hongyan.android.utils.callback;

import com.android.volley.Response;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.tools.crypto.BlowfishEncrypt;

import org.json.JSONException;
import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<String> {

    final BaseRequest request;

    JsonResponseListener(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        // Cleared before any handling, so every path below, success or failure, leaves the request
        // not loading.
        request.loading = false;
        JSONObject json = null;
        if (response != null) {
            String responseStr = response;
            // The key is the request's token followed by a fixed suffix; a null result skips
            // parsing and ends as the empty-response error.
            if(request.getToken() != null){
                // 使用token解密响应内容
                responseStr = BlowfishEncrypt.BlowfishDecrypt(response,
                        request.getToken() + "YOUR_TOKEN_KEY_SUFFIX");
            }
            if (responseStr != null) {
                try {
                    json = new JSONObject(responseStr);
                } catch (JSONException e) {
                    json = null;
                    e.printStackTrace();
                } catch (Exception e) {
                    json = null;
                    e.printStackTrace();
                }
            }
        }
        // A null body, a null decryption result and unparseable text all reach the else branch and
        // are reported alike as code -2, empty response.
        if (json != null) {
            AppLogger.log(BaseRequest.TAG, json.toString());
            if (json.optInt("status") == 1) {
                Object object;
                try {
                    // Any msg goes to onMessage before parsing, so it is delivered even when
                    // parsing then fails.
                    if (json.has("msg")) {
                        request.onMessage(json.getString("msg"));
                    }
                    object = request.parseResponse(json.optJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    RequestError requestError = new RequestError();
                    requestError.setError(-4, RequestError.MSG_PARSE_ERROR);
                    request.onRequestError(requestError);
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    RequestError requestError = new RequestError();
                    requestError.setError(-6, RequestError.MSG_STATE_ERROR);
                    request.onRequestError(requestError);
                    return;
                }
                // When both listeners are set, both are notified; resultListener also gets the
                // request's index.
                if (request.responseListener != null)
                    request.responseListener.onSuccess(object);
                if (request.resultListener != null)
                    request.resultListener.onSuccess2(object, request.index);
            } else {
                RequestError requestError = NetworkUtils2.parseResponse(json);
                AppLogger.log("BaseJsonRequest error message= " + requestError.getMessage() + " baseRequst= " + request.url);
                request.onRequestError(requestError);
            }
        } else {
            RequestError requestError = new RequestError();
            requestError.setError(-2, RequestError.MSG_EMPTY_RESPONSE);
            request.onRequestError(requestError);
        }
    }
}
