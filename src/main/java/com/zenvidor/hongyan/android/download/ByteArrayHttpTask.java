/*
 * Runs an HttpRequest and hands the whole successful response body, as one byte array, to a
 * ByteDataListener.
 */
package com.zenvidor.hongyan.android.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteArrayHttpTask extends HttpTask {

    public ByteArrayHttpTask(HttpRequest req, ByteDataListener listener) {
        this.request = req;
        this.listener = listener;
    }

    @Override
    public void onStream(InputStream in, int code) throws IOException {
        byte[] data = readAll(in);
        if (listener != null) {
            ((ByteDataListener) listener).onData(data);
        }
    }

    /**
     * Reads at most 4096 bytes per call until end of stream; a 10000-byte body needs at least
     * three reads (4096, 4096, 1808) and yields a 10000-byte array. The input stream is left open,
     * and HttpTask.close releases it.
     */
    protected static byte[] readAll(InputStream inputStream) throws IOException {
        byte[] buf = new byte[4096];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
        byte[] data = outputStream.toByteArray();
        outputStream.flush();
        outputStream.close();
        return data;
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onEnd() {
    }

}
