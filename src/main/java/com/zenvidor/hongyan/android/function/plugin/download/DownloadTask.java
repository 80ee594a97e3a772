/*
 * Downloads one plugin file on a background thread into the plugin directory, resuming from
 * whatever part is already on disk. doInBackground first asks the server for the full length with
 * a plain GET. It then requests the remaining bytes with a RANGE header and appends them to the
 * file. pauseDownload and cancelDownload set flags that the copy loop checks after each chunk.
 * Progress and the final status code reach the listener on the UI thread.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenvidor.hongyan.android.utils.network.StorageUtils;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Last known state, written by the worker thread and by pauseDownload/cancelDownload, and read
     * through getDownloadStatus.
     */
    private int status;
    /**
     * Highest percentage already passed to the listener; starts at 0.
     */
    private int lastProgress;
    private Context context;

    private boolean cancelled = false;
    private boolean paused = false;

    private com.zenvidor.hongyan.android.function.plugin.download.DownloadListener2 listener;
    /**
     * Set only when the download ends in success, and then handed to listener.onSuccess.
     */
    private String filePath;

    public DownloadTask(Context context, DownloadListener2 listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Integer doInBackground(String... params) {
        status = DownloadManager.DOWNLOAD_STATUS_DOWNLOADING;
        String targetUrl = params[0];
        // Keeps the leading slash, so appending it to the directory path below forms a child path.
        String fileName = targetUrl.substring(targetUrl.lastIndexOf("/"));
        String directory = StorageUtils.getPluginDir(context);
        File fileDirectory = new File(directory);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        File file = new File(directory + fileName);
        long downloadedLength = 0;
        // An existing file's length is the resume offset; for example, 400 bytes on disk makes the
        // request ask for bytes=400-.
        if (file.exists()) {
            downloadedLength = file.length();
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long contentLength = fetchContentLength(targetUrl);
        // fetchContentLength returns 0 when the request fails or throws, so 0 is treated as a
        // failed download.
        if (contentLength == 0) {
            //下载失败
            status = DownloadManager.DOWNLOAD_STATUS_FAIL;
            return DownloadManager.DOWNLOAD_STATUS_FAIL;
        } else if (contentLength == downloadedLength) {
            status = DownloadManager.DOWNLOAD_STATUS_SUCCESS;
            filePath = file.getPath();
            return DownloadManager.DOWNLOAD_STATUS_SUCCESS;
        }
        OkHttpClient client = new OkHttpClient();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.addHeader("RANGE" , "bytes=" + downloadedLength + "-");
        builder.url(targetUrl);
        okhttp3.Request request = builder.build();
        InputStream inputStream = null;
        RandomAccessFile saveFile = null;
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                inputStream = response.body().byteStream();
                saveFile = new RandomAccessFile(file, "rw");
                // A reply other than 206 Partial Content means the server ignored the range and is
                // sending the whole file. The offset is reset and the file truncated so writing
                // starts from byte 0.
                if (response.code() != 206) {
                    downloadedLength = 0;
                    saveFile.setLength(0);
                }
                saveFile.seek(downloadedLength);
                byte[] buffer = new byte[1024];
                int total = 0;
                int len ;
                while ((len = inputStream.read(buffer)) != -1) {
                    // The flags are checked after each read, so a pause or cancel takes effect
                    // within one 1024-byte chunk, and that chunk is not written.
                    if (cancelled) {
                        return DownloadManager.DOWNLOAD_STATUS_CANCEL;
                    } else if (paused) {
                        return DownloadManager.DOWNLOAD_STATUS_PAUSED;
                    } else {
                        total += len;
                        saveFile.write(buffer, 0, len);
                        // Percentage of the whole file, counting bytes from earlier runs: with 400
                        // bytes already on disk, 100 read now and a length of 1000, (100 + 400) *
                        // 100 / 1000 = 50.
                        int progress = (int) ((total + downloadedLength) * 100 / contentLength);
                        publishProgress(progress);
                    }
                }
                response.body().close();
                filePath = file.getPath();
                status = DownloadManager.DOWNLOAD_STATUS_SUCCESS;
                return DownloadManager.DOWNLOAD_STATUS_SUCCESS;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (saveFile != null) {
                    saveFile.close();
                }
                // Only a cancel removes the partial file; after a pause it stays, so the next run
                // resumes from its length.
                if (cancelled) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after a non-successful response or an IOException.
        return DownloadManager.DOWNLOAD_STATUS_FAIL;
    }

    public int getDownloadStatus() {
        return status;
    }

    /**
     * Called from another thread; the copy loop sees the flag at its next chunk and returns
     * PAUSED.
     */
    public void pauseDownload() {
        paused = true;
        status = DownloadManager.DOWNLOAD_STATUS_PAUSED;
    }

    public void cancelDownload() {
        cancelled = true;
        status = DownloadManager.DOWNLOAD_STATUS_CANCEL;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener == null) {
            return;
        }
        int progress = values[0];
        // Only increases are forwarded, so repeated percentages from small chunks cause no extra
        // callbacks.
        if (progress > lastProgress) {
            listener.onProgress(progress);
            lastProgress = progress;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        if (listener == null) {
            return;
        }

        // This status is the doInBackground result, not the field.
        switch (status) {

            case DownloadManager.DOWNLOAD_STATUS_SUCCESS:
                Log.i("mzh", "download success");
                listener.onSuccess(filePath);
                break;

            case DownloadManager.DOWNLOAD_STATUS_FAIL:
                Log.i("mzh", "download fail");
                listener.onFailure();
                break;

            case DownloadManager.DOWNLOAD_STATUS_PAUSED:
                listener.onPaused();
                break;

            case DownloadManager.DOWNLOAD_STATUS_CANCEL:
                listener.onCanceled();
                break;

            default:
                break;
        }
    }

    /**
     * Sends a full GET and closes the body unread, keeping only its reported length; returns 0 on
     * any failure.
     */
    private long fetchContentLength(String downloadUrl) {
        OkHttpClient client = new OkHttpClient();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(downloadUrl);
        okhttp3.Request request = builder.build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();

                response.body().close();
                Log.i("mzh", " getContentLength contentLength is:" + contentLength);
                return contentLength;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
