/*
 * Requests one page from a caller-given URL, sending page and pagesize as decimal strings plus the
 * Yn string, and returns the JSON reply unchanged after the processJson hook.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PagedRequest extends BaseRequest {
    private int page;

    private int pageSize;
    private String yn;

    public PagedRequest(String url, ResponseListener<JSONObject> listener, int page, int pageSize, String yn) {
        super(url, listener);
        this.page = page;
        this.pageSize = pageSize;
        this.yn = yn;

    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        processJson(response);
        return response;
    }

    @Override
    public Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", Integer.toString(page));
        params.put("pagesize", Integer.toString(pageSize));
        // This key is spelled with a capital Y, unlike the lower-case page keys; a null yn becomes
        // a null map value.
        params.put("Yn", yn);

        return params;
    }

    public JSONObject processJson(JSONObject response) throws JSONException {
        return response;
    }
}
