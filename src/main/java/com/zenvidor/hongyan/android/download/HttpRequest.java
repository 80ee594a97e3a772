/*
 * Holds what HttpTask needs to send one request: url, method, optional body, headers, and a name
 * that HttpTask passes to every callback as the key.
 */
package com.zenvidor.hongyan.android.download;

import java.util.HashMap;

public class HttpRequest {
    private String method = null;
    private byte[] body = null;
    private HashMap<String, String> headers = new HashMap<String, String>();
    private String url;
    private String name;

    /**
     * Uses GET with no body.
     */
    public HttpRequest(String url, String name) {
        this(url, name, "GET");
    }

    public byte[] getBody() {
        return body;
    }



    /**
     * Returns the live map, so changes made through it alter this request.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequest(String url, String name, String method) {
        this(url, name, method, null);
    }

    public String getHeader(String name) {
        return headers.get(name);
    }

    public HttpRequest(String url, String name, String method, byte[] postbody) {
        this.url = url;
        this.name = name;
        this.method = method;
        this.body = postbody;
    }

    public void putHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Null or empty maps are ignored; otherwise entries are merged, and values for names already
     * present are replaced.
     */
    public void putHeaders(HashMap<String, String> h) {
        if (h == null || h.isEmpty()) {
            return;
        }
        headers.putAll(h);
    }

}
