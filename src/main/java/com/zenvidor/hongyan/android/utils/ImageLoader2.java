package com.zenvidor.hongyan.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * Decodes local picture files off the main thread, scaled down to about the size they are shown
 * at, and keeps the latest ones in memory.
 */
public class ImageLoader2 {
    /**
     * Holds up to 60 bitmaps, whatever their size. The key is the path only, so a later call with
     * another size gets the bitmap decoded first.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(60);

    public interface ImageLoadCallback {
        void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects);
    }

    /**
     * Returns the picture when it is in memory. Otherwise returns null and decodes it; the
     * callback then gets the picture, or null when the file can't be decoded.
     */
    public static Bitmap getBitmap(String path, int width, int height, ImageLoadCallback callback, Object... objects) {
        // A miss starts a new decode each time, so two calls for the same path before the first
        // finishes decode it twice.
        Bitmap bitmap = CACHE.get(path);
        if (bitmap == null) {
            // Runs on the shared pool so decodes don't wait in line behind other tasks.
            new DecodeTask(path, width, height, callback, objects).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return bitmap;
    }

    static class DecodeTask extends AsyncTask<Void, Void, Bitmap> {
        private final String path;
        private final int width;
        private final int height;
        private final ImageLoadCallback callback;
        private final Object[] objects;

        DecodeTask(String path, int width, int height, ImageLoadCallback callback, Object[] objects) {
            this.path = path;
            this.width = width;
            this.height = height;
            this.callback = callback;
            this.objects = objects;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // First pass reads only the size, so no pixels are allocated.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.path, options);
            int sampleSize = 1;
            // Halve while both sides stay at least the target. E.g. 2000x1500 to 400x300 gives 2,
            // then 4 (500x375); 8 would give 250 wide, so it stops at 4. A width or height of 0 or
            // below keeps the full size.
            while (this.width > 0 && this.height > 0 && options.outWidth / (sampleSize * 2) >= this.width && options.outHeight / (sampleSize * 2) >= this.height) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(this.path, options);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                CACHE.put(this.path, bitmap);
            }
            this.callback.onLoadImageCallBack(bitmap, this.path, this.objects);
        }
    }
}
