package com.zenvidor.hongyan.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 图片临时文件、缓存目录与 Uri 路径
 */
public class FileUtils {

    /**
     * 应用缓存目录：外部存储可用时用外部缓存目录
     */
    public static File getCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, and then the
        // internal cache directory is used.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 在目录中新建一个以时间命名的 jpg 文件
     */
    public static File createFile(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by milliseconds. Two calls within the same millisecond in one directory name the
        // same file, and that existing file is returned.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static File createImageFile(Context context) {
        return createFile(getCacheDir(context));
    }

    public static File createTempFile(Context context) {
        return createFile(getCacheDir(context));
    }

    public static File createTempImageFile(Context context) {
        return createFile(getCacheDir(context));
    }

    public static File createCropFile(Context context) {
        // Crop output goes to a crop subfolder of the cache directory, which createFile creates
        // when needed.
        return createFile(new File(getCacheDir(context), "crop"));
    }

    /**
     * file:// 直接取路径，content:// 查询媒体库；取不到时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Asks only for the DATA column. A missing column, an empty cursor or a query
                // exception all give null.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                        null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    return index >= 0 ? cursor.getString(index) : null;
                }
            } catch (RuntimeException e) {
                return null;
            } finally {
                // The cursor is closed on every path, including the early returns.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        // Any other scheme, or none, falls back to the raw Uri path.
        return uri.getPath();
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        return BitmapUtils.decodeUri(uri, context);
    }

    /**
     * 文件或目录的总字节数
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a directory that cannot be read, which then counts as 0
        // bytes.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Below 1024 the size is shown as whole bytes without decimals. For example, 1536 gives
        // "1.50KB" and 1048576 gives "1.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * 删除目录下的全部内容（保留目录本身）
     */
    public static void deleteDir(String path) {
        deleteContents(new File(path));
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory is emptied before its own delete, because File.delete fails on a
                // non-empty directory.
                deleteContents(child);
            }
            // Delete results are not checked, so entries that cannot be deleted stay.
            child.delete();
        }
    }

    public static void deleteCache(Context context) {
        // Empties both the internal and the external cache, keeping both directories themselves.
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }
}
