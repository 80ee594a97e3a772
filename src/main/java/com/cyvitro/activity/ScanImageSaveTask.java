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
 * Downloads the scan payment QR code into the camera folder and shows it.
 */
final class ScanImageSaveTask extends AsyncTask {
    private File file;
    private PayWxScanActivity activity;

    /**
     * The byte argument only matches the caller; its value is never used.
     */
    ScanImageSaveTask(PayWxScanActivity activity, byte marker) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The first execute argument is the image URL.
        String imageUrl = ((String[]) params)[0];
        // The public camera folder is used so the saved code shows up in the gallery.
        File directory = new File(Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The name is fixed, so each download overwrites the previous QR image.
        this.file = new File(directory, "wxscan.jpg");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setRequestMethod("GET");
            // Only connecting is limited, to 20000 ms (20 s).
            connection.setConnectTimeout(20000);
            // Any status other than 200 counts as a failed save; the file has not been opened yet.
            if (connection.getResponseCode() != 200) {
                return "fail";
            }
            InputStream inputStream = connection.getInputStream();
            FileOutputStream outputStream = new FileOutputStream(this.file);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.close();
            inputStream.close();
            return "success";
        } catch (Exception e) {
            return "fail";
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        if ("success".equals(result)) {
            this.activity.noticeView.setText("注意：二维码已保存至相册！");
            // The media scanner broadcast makes the gallery list the new file.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(this.file));
            this.activity.sendBroadcast(intent);
            Bitmap bitmap = BitmapFactory.decodeFile(this.file.getAbsolutePath());
            // decodeFile returns null when the saved bytes are not an image; the shown picture
            // then stays as it was.
            if (bitmap != null) {
                this.activity.qrImageView.setImageBitmap(bitmap);
            }
        } else {
            this.activity.noticeView.setText("注意：保存二维码失败,请返回重新点击支付！");
        }
    }
}
