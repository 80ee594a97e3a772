/*
 * Base for requests whose reply arrives as a JSON object. execute takes the subclass's
 * RequestParams, sends them through HttpRequester.requestJson and marks the request loading.
 * JsonObjectListener and JsonObjectErrorListener, bound to this instance, then call parseResponse
 * and onRequestError and read the listener and loading fields directly.
 */
package com.zenvidor.hongyan.android.utils.callback;

import com.zenvidor.hongyan.android.log.AppLogger;

import org.json.JSONObject;

/**
 * 用于解析jsonObject的request
 *
 * @param <T>
 */
public abstract class ObjectRequest<T> {

    public interface ObjectCallback<T> {

        public void onSuccess(T result);

        public void onError(RequestError requestError);
    }

    /**
     * Static and overwritten by every constructor, so it holds the latest subclass name;
     * JsonObjectListener logs under it.
     */
    static String TAG;
    private String url;
    protected ObjectCallback<T> listener;
    protected boolean loading = false;

    public ObjectRequest(String url, ObjectCallback<T> listener) {
        this.url = url;
        this.listener = listener;
        TAG = getClass().getSimpleName();
    }

    public abstract RequestParams buildParams();

    /**
     * Any exception thrown here is reported by JsonObjectListener as error code -4.
     */
    public abstract T parseResponse(JSONObject json) throws Exception;

    public void onRequestError(RequestError requestError) {
        loading = false;
        AppLogger.log(TAG, "Request error= " + requestError.toString());
        if (listener != null)
            listener.onError(requestError);
    }

    private JsonObjectErrorListener createErrorListener() {
        return new JsonObjectErrorListener(this);
    }

    private JsonObjectListener createResponseListener() {
        return new JsonObjectListener(this);
    }

    /**
     * 是否正在加载数据
     *
     * @return
     */
    public boolean isLoading() {
        return loading;
    }

    public void execute() {
        RequestParams params = buildParams();
        HttpRequester.requestJson(url, params, createResponseListener(), createErrorListener());
        loading = true;
    }


}
