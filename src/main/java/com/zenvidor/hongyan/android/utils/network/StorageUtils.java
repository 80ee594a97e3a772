/*
 * Static file-system helpers for choosing between external and internal storage, creating
 * directories and files, and formatting byte counts. Each method queries Environment afresh; the
 * two static fields are filled once when the class loads.
 */
package com.zenvidor.hongyan.android.utils.network;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 存储相关实用工具
 */
public class StorageUtils {

    private static String state;
    private static String externalRootDir;
    
    static{
        StorageUtils.state = Environment.getExternalStorageState();
        StorageUtils.externalRootDir = Environment.getExternalStorageDirectory().toString();
    }
    
    /**
     * @param path 传入文件路径
     */
    public static void createDirectory(String path){
        File des = new File(path);
        if (!des.exists()) {
            // mkdirs also creates every missing parent; its result is ignored, so a failure goes
            // unreported.
            des.mkdirs();
        }
    }
    
    /**
     * 检测外部存储是否可用 (SDCard or USB OTG)
     * 
     * @return true表示检测成功，false表示检测失败
     */
    public static boolean isExternalStorageMounted(){
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }

        return false;
    }
    
    /**
     * 格式化文件大小
     *
     * @param size 文件大小
     */
    public static String formatFileSize(long size) {
        // Units step by 1024, and the value is rounded to one decimal using the default locale's
        // formatting. For example, 1536 gives 1.5K, 500 gives 500.0B and 1048576 gives 1.0M.
        DecimalFormat df = new DecimalFormat("0.0");
        String result = "";
        if (size < 1024L) {
            result = df.format(size) + "B";
        } else if (size < 1048576L) {
            result = df.format((double) size / 1024L) + "K";
        } else if (size < 1073741824L) {
            result = df.format((double) size / 1048576L) + "M";
        } else {
            result = df.format((double) size / 1073741824L) + "G";
        }

        return result;
    }

    public static boolean createFileIfMissing(File file, boolean automakedir) throws IOException {

        boolean fileCreated = false;
        // An existing file is left alone and false is returned.
        if (!file.exists()) {
            try {
                fileCreated = file.createNewFile();
            } catch (IOException ex) {
                // Only the first failure triggers creating the parent directories and one retry. A
                // second failure, or any failure with automakedir false, is thrown to the caller.
                if (automakedir) {
                    File dir = file.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    try {
                        fileCreated = file.createNewFile();
                    } catch (IOException e) {
                        throw e;
                    }
                } else {
                    throw ex;
                }
            }
        }

        return fileCreated;
    }

    /**
     * 外置存储卡指定文夹
     *
     * @param dirName 文件夹名
     */
    public static String getCacheSubDir(Context context, String dirName) {
        boolean isSDAvailable = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        File cacheDir, appCacheDir = context.getExternalCacheDir();
        // The app's external cache is used only when storage is mounted and the context returns
        // one; otherwise the internal cache is used.
        cacheDir = (isSDAvailable && appCacheDir != null) ? appCacheDir : context.getCacheDir();

        File subDir = new File(cacheDir.getPath() + File.separator + dirName);
        if (!subDir.exists()) {
            // mkdir creates only the final level, and the path is returned even if it could not be
            // created.
            subDir.mkdir();
        }
        return subDir.getPath();
    }

    public static String getPluginDir(Context context) {
        String cacheDir = "";
        String sdState = Environment.getExternalStorageState();

        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            // Uses a fixed folder under the storage root when mounted, otherwise the internal
            // cache root itself; neither directory is created here.
            cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyan/plugin";
        }
        else {
            cacheDir = context.getCacheDir().getAbsolutePath();
        }

        return cacheDir;
    }
}
