/*
 * Runs one HttpRequest as a Runnable and reports progress through an HttpCallback, using the
 * request name as the key. run first calls connect, which checks the network and opens an
 * HttpURLConnection with the request's method, headers and 60-second timeouts. A failure there is
 * reported as 100, 101 or 102 and ends with close and onDestory. After onConnected, a non-empty
 * body is sent, a 2xx stream goes to the subclass's onStream, other codes give 103 and I/O
 * failures 104, and then close and onEnd follow. connection and inputStream are shared fields that
 * close clears.
 */
package com.zenvidor.hongyan.android.download;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpTask implements Runnable {

    private static final String TAG = "d";

    private String name = "";

    public void setName(String name) {
        this.name = name;
    }

    /**
     * -1 before run, 0 once started, 1 after connecting, 2 when the connected phase ends; a failed
     * connect leaves it at 0.
     */
    protected int state = -1;
    /**
     * Subclasses set both fields before run. run dereferences request, while listener may be null.
     */
    protected HttpRequest request = null;
    protected HttpCallback listener = null;
    protected HttpURLConnection connection = null;
    protected InputStream inputStream = null;

    /**
     * The network check comes before URL parsing, so with no network even a malformed URL reports
     * error 100.
     */
    public HttpURLConnection connect() throws MalformedURLException, IOException, NetworkUnavailableException {
        Log.i(TAG, name + " connect");

        NetworkChecker checker = NetworkChecker.getInstance();
        if (!checker.isNetworkAvailable()) {
            Log.i(TAG, "NetWorkInvalid");
            throw new NetworkUnavailableException();
        }

        URL url = new URL(request.getUrl());
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        }

        connection.setRequestMethod(request.getMethod());
        if ("POST".equalsIgnoreCase(request.getMethod())) {
            // 设置是否从HttpURLConnection输入，默认值为true
            connection.setDoInput(true);
            // 设置是否向HttpURLConnection输出
            connection.setDoOutput(true);
        }

        HashMap<String, String> headers = request.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        // 60000 ms each. A connect timeout surfaces here as an IOException (error 102), and a read
        // timeout surfaces later in run (error 104).
        connection.setConnectTimeout(60 * 1000);
        connection.setReadTimeout(60 * 1000);
        try {
            connection.connect();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        }

        Log.i(TAG, name + " connected");
        return connection;
    }

    /**
     * Valid only after connect; the stream is stored so close can release it.
     */
    public InputStream openInputStream() throws IOException {
        inputStream = connection.getInputStream();
        return inputStream;
    }

    public String getName() {
        return name;
    }

    @Override
    public void run() {
        state = 0;
        if (listener != null) {
            listener.onStart(request.getName());
        }
        boolean hasException = false;
        try {
            connect();
            hasException = false;
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
            hasException = true;
            if (listener != null) {
                listener.onError(100, request.getName());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            hasException = true;
            if (listener != null) {
                listener.onError(101, request.getName());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            hasException = true;
            if (listener != null) {
                listener.onError(102, request.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasException = true;
            if (listener != null) {
                listener.onError(102, request.getName());
            }
        } finally {
            Log.i(TAG, "finally hasException" + " " + hasException);
            // 连接失败时在这里收尾并结束，错误回调中抛出的异常也随之丢弃
            if (hasException) {
                close();
                onDestory();
                return;
            }
        }

        state = 1;
        if (listener != null) {
            listener.onConnected(request.getName());
        }
        int code = -1;
        try {
            // Sent whenever the body is non-empty, whatever the method.
            if (request.getBody() != null && request.getBody().length > 0) {
                Log.i(TAG, "send data");
                sendData(request.getBody());
            }

            code = connection.getResponseCode();
            Log.i(TAG, "responseCode" + " " + code);
            // Integer division groups codes by hundreds: 200 and 206 give 2 and are streamed,
            // while 304 and 404 give 3 and 4 and report 103.
            if (code / 100 == 2) {
                InputStream is = openInputStream();
                onStream(is, code);
            } else {
                if (listener != null) {
                    listener.onError(103, request.getName());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(104, request.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(104, request.getName());
            }
        } finally {
            // Runs after success or after any error once connected, so onEnd is called exactly
            // once for every connected run.
            Log.i(TAG, " run end ");
            state = 2;
            close();
            onEnd();
        }
    }

    /**
     * Writes the body and closes the output stream before run asks for the response code.
     */
    protected void sendData(byte[] postData) throws IOException {
        Log.i(TAG, "POST send data");
        OutputStream os = connection.getOutputStream();
        os.write(postData);
        os.flush();
        os.close();
    }

    /**
     * Called only for 2xx responses; close releases the stream afterwards.
     */
    public abstract void onStream(InputStream in, int code) throws IOException;

    /**
     * Called only when connect fails, in place of onEnd.
     */
    public abstract void onDestory();

    public abstract void onEnd();

    /**
     * Repeated calls do nothing more because both fields are nulled. disconnect sits in finally,
     * so it runs even when closing the stream throws.
     */
    public void close(){
        Log.i(TAG, "close ---- ");
        try {
            if(inputStream != null){
                inputStream.close();
                inputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(connection != null){
                connection.disconnect();
                connection = null;
            }
        }
    }


}
