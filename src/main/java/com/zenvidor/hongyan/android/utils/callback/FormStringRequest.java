package com.zenvidor.hongyan.android.utils.callback;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * 以表单提交参数、返回字符串的请求
 */
class FormStringRequest extends StringRequest {

    private final Map<String, String> params;

    FormStringRequest(int method, String url, Map<String, String> params,
                      Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
