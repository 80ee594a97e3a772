// Stand-in for the IM SDK's AlbumBitmapCacheHelper (written from the app's calls; not the vendor's code):
// loads album pictures as bitmaps scaled down towards a size and keeps them in a memory cache.
package io.rong.imkit.plugin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

public class AlbumBitmapCacheHelper {
    private static final AlbumBitmapCacheHelper instance = new AlbumBitmapCacheHelper();
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

    public static AlbumBitmapCacheHelper getInstance() {
        return instance;
    }

    /** A cached picture is returned at once; otherwise it is decoded, cached, handed to the callback and returned (null if unreadable). */
    public Bitmap getBitmap(String path, int width, int height, ILoadImageCallback callback, Object... objects) {
        String key = path + "@" + width + "x" + height;
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
        if (callback != null) {
            callback.onLoadImageCallBack(bitmap, path, objects);
        }
        return bitmap;
    }

    public interface ILoadImageCallback {
        void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects);
    }
}
