/*
 * Volley error listener tied to one page number. It turns any VolleyError into
 * RequestError.NETWORK_ERROR for that page on the loader, so the loader never sees the underlying
 * cause.
 */
package com.zenvidor.hongyan.android.common.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class PageRefreshErrorListener implements Response.ErrorListener {

    final PagedDataLoader loader;
    final int page;

    PageRefreshErrorListener(PagedDataLoader loader, int page) {
        this.loader = loader;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.onLoadError(RequestError.NETWORK_ERROR, page);
    }
}
