package com.zenvidor.hongyan.android.utils.callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：普通字段按表单发送，带文件时按 multipart/form-data 发送
 */
public class RequestParams {

    /**
     * This text must not occur inside any field value or file body, or the receiver splits the
     * part there.
     */
    private static final String BOUNDARY = "----HongyanFormBoundary7MA4YWxkTrZu0gW";

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    /**
     * Has a key for every key in files. getBody unboxes it, so both maps must change together.
     */
    private final Map<String, Boolean> imageFlags = new LinkedHashMap<>();

    public void put(String key, String value) {
        // Null keys or values are dropped silently. A repeated key replaces the value but keeps
        // its first position.
        if (key != null && value != null) {
            fields.put(key, value);
        }
    }

    /**
     * @param image 作为图片（image/jpeg）上传
     */
    public void putFile(String key, File file, boolean image) {
        if (key != null && file != null) {
            // The same key replaces both the file and its image flag.
            files.put(key, file);
            imageFlags.put(key, image);
        }
    }

    Map<String, String> getFields() {
        return fields;
    }

    String getBodyContentType() {
        // A single file switches the whole body, plain fields included, to multipart.
        if (files.isEmpty()) {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    byte[] getBody() throws IOException {
        if (files.isEmpty()) {
            return encodeForm(fields).getBytes("UTF-8");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Fields come first, then files, each in the order they were put.
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                    + entry.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            String type = imageFlags.get(entry.getKey()) ? "image/jpeg" : "application/octet-stream";
            out.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                    + file.getName() + "\"\r\n"
                    + "Content-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
            // The whole file is copied into memory, so the body is at least as large as all files
            // together. A read error leaves getBody with an IOException, and the stream is still
            // closed.
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            // Ends the file part before the next boundary line.
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The closing delimiter carries a trailing "--".
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    static String encodeForm(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Static and open to any map, so it skips null keys and values itself.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Form encoding turns "a b&c" into "a+b%26c".
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
