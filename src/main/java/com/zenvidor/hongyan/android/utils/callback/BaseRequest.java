/*
 * Base for requests whose reply is a string: subclasses supply parameters through buildParams and
 * turn the reply's data object into T through parseResponse. post, get2 and postWithRetry add a tk
 * parameter when a token is set, hand the call to HttpRequester with a JsonResponseListener and
 * ErrorListener bound to this request, then set loading. Those listeners call back into
 * parseResponse, onMessage and onRequestError, which notify whichever of responseListener or
 * resultListener is set. generateToken has to run before sending for the tk parameter and the
 * reply decryption to apply.
 */
package com.zenvidor.hongyan.android.utils.callback;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.log.AppLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest<T> {

    public interface ResponseListener<T> {

        public void onSuccess(T t);

        public void onError2(RequestError requestError);
    }

    public interface ResultListener<T> {

        public void onSuccess2(T t, int cacheFrom);

        public void onError(RequestError requestError, int cacheFrom);
    }

    /**
     * Static, so each constructor overwrites it with its own subclass name, and log lines carry
     * the name of the most recently constructed request.
     */
    static String TAG;
    String url;
    public ResponseListener<T> responseListener;
    public ResultListener<T> resultListener;
    public boolean loading = false;
    /**
     * Stays null until generateToken runs; while null, no tk parameter is sent and replies are
     * parsed without decryption.
     */
    private String token = null;

    public BaseRequest(String url, ResponseListener<T> responseCallBack) {
        this.url = url;
        this.responseListener = responseCallBack;
        TAG = getClass().getSimpleName();
    }

    public BaseRequest(String url, ResultListener<T> resultCallBack) {
        this.url = url;
        this.resultListener = resultCallBack;
        TAG = getClass().getSimpleName();
    }

    public abstract Map<String, String> buildParams();

    public abstract T parseResponse(JSONObject json) throws JSONException, IllegalStateException;

    /**
     * Both listener classes route failures here; after cancel, both listeners are null and the
     * error is only logged.
     */
    public void onRequestError(RequestError requestError) {
        loading = false;
        AppLogger.log(TAG, "Request error= " + requestError.toString());
        if (responseListener != null) {
            responseListener.onError2(requestError);
        }
        if (resultListener != null) {
            resultListener.onError(requestError, index);
        }
    }


    public void onMessage(String message) {
    }

    private ErrorListener createErrorListener() {
        return new ErrorListener(this);
    }

    private JsonResponseListener createResponseListener() {
        return new JsonResponseListener(this);
    }

    /**
     * 生成请求token（当前时间毫秒数的后六位）
     */
    protected void generateToken() {
        // Keeps the last six digits of the millisecond clock. For example, 987654321098 gives
        // "321098", so values repeat every million milliseconds.
        String tk = String.valueOf(System.currentTimeMillis());
        if (tk.length() >= 6) {
            tk = tk.substring(tk.length() - 6, tk.length()); //取最后六位
        }
        token = tk;
    }

    /**
     * 取消该request
     */
    public void cancel() {
        // The listeners are cleared first, so a reply already in flight reaches no callback.
        // cancelAll is given the URL rather than this object, so the cancellation is not limited
        // to this instance.
        if (null != url) {
            responseListener = null;
            resultListener = null;
            sfApplication.getRequestQueue()
                    .cancelAll(url);
        }
    }

    /**
     * 取消该request，保留回调
     */
    public void cancelAndClear() {
        // Unlike cancel, both listeners stay set.
        if (null != url) {
            sfApplication.getInstance();
            sfApplication.getRequestQueue()
                    .cancelAll(url);
        }
    }

    /**
     * 请求服务器
     */
    public void post() {
        Map<String, String> params = buildParams();
        if (getToken() != null) {
            // A null result or the shared immutable Collections.EMPTY_MAP is swapped for a new
            // HashMap so the tk entry can be put.
            if (params == null || params == Collections.EMPTY_MAP) {
                params = new HashMap<>();
            }
            params.put("tk", getToken());
        }
        HttpRequester.getString(url, params, createResponseListener(), createErrorListener());
        // Set after dispatch; JsonResponseListener clears it first on any reply, and
        // onRequestError clears it on failure.
        loading = true;
    }

    /**
     * execute, submit, fetch and send are plain aliases of post.
     */
    public void execute() {
        post();
    }

    public void submit() {
        post();
    }

    public void fetch() {
        post();
    }

    public void send() {
        post();
    }

    public String getToken() {
        return token;
    }

    /**
     * 是否正在加载数据
     *
     * @return
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * 请求服务器
     */
    public void get2() {
        Map<String, String> params = buildParams();
        if (getToken() != null) {
            if (params == null || params == Collections.EMPTY_MAP) {
                params = new HashMap<>();
            }
            params.put("tk", getToken());
        }
        // Same parameter handling as post, but dispatched through postString instead of getString.
        HttpRequester.postString(url, params, createResponseListener(), createErrorListener());

        loading = true;
    }

    /**
     * 请求自定义超时时间+重试次数的服务器
     *
     * @param timeout 超时时间(ms)
     * @param retry   重试次数
     */
    public void postWithRetry(int timeout, int retry) {
        Map<String, String> params = buildParams();
        if (getToken() != null) {
            if (params == null || params == Collections.EMPTY_MAP) {
                params = new HashMap<>();
            }
            params.put("tk", getToken());
        }
        // timeout is in milliseconds and retry is a count; both pass to HttpRequester unchanged.
        HttpRequester.postStringWithPolicy(url, params, createResponseListener(), createErrorListener(), timeout, retry);
        loading = true;
    }

    /**
     * A caller-chosen value echoed back as cacheFrom in both ResultListener callbacks; it defaults
     * to 0.
     */
    public int index;//回调ResultListener时一并传回


}
