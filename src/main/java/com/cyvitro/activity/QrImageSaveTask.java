/*
 * Runs in the background for PayWxPubQrCodeActivity. doInBackground downloads the URL given to
 * execute into DCIM/Camera/wxscan.jpg and returns "success" or "fail". onPostExecute then runs on
 * the UI thread, sets noticeView to match, broadcasts the file to the media scanner and decodes it
 * into qrImageView.
 */
package com.cyvitro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the QR code image into the camera folder and shows it.
 */
final class QrImageSaveTask extends AsyncTask {
    private File file;
    private PayWxPubQrCodeActivity activity;

    private QrImageSaveTask(PayWxPubQrCodeActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is not used; this constructor only delegates to the private one that
     * stores the activity.
     */
    QrImageSaveTask(PayWxPubQrCodeActivity activity, byte marker) {
        this(activity);
    }

    private String saveImage(String[] strings) {
        String result = "fail";

        try {
            File directory = new File(Environment.getExternalStorageDirectory() + File.separator + Environment
                    .DIRECTORY_DCIM + File.separator + "Camera");

            if (!directory.exists()) {
                directory.mkdirs();
            }

            // The file name is fixed, so each run deletes and replaces the image saved by the
            // previous one.
            this.file = new File(directory, "wxscan.jpg");
            if (this.file.exists()) {
                this.file.delete();
            }
            URL url;
            InputStream inputStream;
            HttpURLConnection httpURLConnection;
            FileOutputStream fileOutputStream;

            url = new URL(strings[0]);
            inputStream = null;
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(20000);
            // With any status other than 200 the stream stays null, the first read throws, and the
            // catch leaves the result as "fail".
            if (httpURLConnection.getResponseCode() == 200) {
                inputStream = httpURLConnection.getInputStream();
            }
            // Copies in 4096-byte chunks until read returns -1 at end of stream, then closes the
            // file and reports success.
            byte[] buffer = new byte[4096];
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int len = inputStream.read(buffer);
                if (len == -1) {
                    fileOutputStream.close();
                    return "success";
                }
                fileOutputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
        }

        // Reached only through the catch, because the copy loop leaves only by returning
        // "success".
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // execute was given a String[], so this cast holds and element 0 is the image URL.
        return saveImage((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object object) {
        String result = (String) object;
        super.onPostExecute(((Object) result));
        // Only the exact string "success" counts; any other result, including null, shows the
        // failure notice.
        if ("success".equals(result)) {
            this.activity.noticeView.setText("注意：二维码已保存至相册！");
        } else {
            this.activity.noticeView.setText("注意：保存二维码失败,请返回重新点击支付！");
        }

        // Let the gallery pick up the saved image
        if (this.file != null) {
            try {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(this.file);
                intent.setData(uri);
                this.activity.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Bitmap bitmap;
        // decodeFile returns null for a missing or unreadable image, which leaves the view
        // unchanged.
        if ((bitmap = BitmapFactory.decodeFile(this.file.getAbsolutePath())) != null) {
            this.activity.qrImageView.setImageBitmap(bitmap);
        }
    }
}
