package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * 解码时长边不超过该值
     */
    private static final int MAX_SIDE = 1280;

    public static File getCacheDir(Context context) {
        return FileUtils.getCacheDir(context);
    }

    public static File createImageFile(File dir) {
        return FileUtils.createFile(dir);
    }

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    /**
     * 按长边不超过 MAX_SIDE 采样解码，失败返回 null
     */
    public static Bitmap decodeUri(Uri uri, Context context) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // First pass reads only the image bounds. The stream is then closed and opened again,
            // because decoding the bounds has consumed it.
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            // Powers of two only. For example, 4000×3000 gives 4000/2 = 2000 > 1280 and 4000/4 =
            // 1000, so the sample is 4.
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 长边超过 MAX_SIDE 时等比缩小；null 原样返回
     */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= MAX_SIDE) {
            return bitmap;
        }
        // Example: 2560×1440 gives scale 0.5, so the result is 1280×720. Bitmaps within the limit
        // are returned as the same instance.
        float scale = (float) MAX_SIDE / longSide;
        return scaleBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // A null bitmap or a non-positive target size returns the input unchanged.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * PNG 编码的字节
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
