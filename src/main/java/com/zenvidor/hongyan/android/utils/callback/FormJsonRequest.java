package com.zenvidor.hongyan.android.utils.callback;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以 RequestParams 为请求体、返回 JSONObject 的请求；GET 时参数已拼在 url 上
 */
class FormJsonRequest extends Request<JSONObject> {

    private final RequestParams params;
    private final Response.Listener<JSONObject> listener;

    FormJsonRequest(int method, String url, RequestParams params,
                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return params == null ? super.getBodyContentType() : params.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (params == null || getMethod() == Method.GET) {
            return null;
        }
        try {
            return params.getBody();
        } catch (IOException e) {
            throw new AuthFailureError(e.getMessage());
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
