/*
 * Volley success listener bound to one page number that passes each JSON response to
 * PagedDataLoader.handleResponse with that page and true.
 */
package com.zenvidor.hongyan.android.common.list;

import com.android.volley.Response;

import org.json.JSONObject;

class PageSuccessListener implements Response.Listener<JSONObject> {

    final PagedDataLoader loader;
    final int page;

    PageSuccessListener(PagedDataLoader loader, int page) {
        this.loader = loader;
        this.page = page;
    }

    @Override
    public void onResponse(JSONObject response) {
        loader.handleResponse(response, page, true);
    }
}
