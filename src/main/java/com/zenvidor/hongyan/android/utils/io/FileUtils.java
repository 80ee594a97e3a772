/*
 * Static helpers that read and write whole files by path and copy bytes between streams.
 * readFileBytes and readStreamBytes both go through copyStream. writeFile relies on createFile to
 * remove any old file and make missing parent folders before it writes.
 */
package com.zenvidor.hongyan.android.utils.io;

import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件实用工具类，用于文件的读取存储
 */
public class FileUtils {

    /**
     * Helper method to determine if the external storage is present
     *
     * @return <p>true</p> if the external storage is present
     */
    public static boolean isExternalStorageMounted() {
        final String state = Environment.getExternalStorageState();
        // Any other state, including a read-only mount, returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 检查文件是否存在
     *
     * @param filePath 文件路径
     * @return 是否存在
     */
    public static boolean fileExists(String filePath) {
        boolean result = false;

        // A null or empty path returns false without touching the file system, and any exception
        // while checking also gives false.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                result = file.exists();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 读取文件
     *
     * @param filePath path
     * @return null 或者byte[]
     * @throws Exception 文件不存在时抛出FileNotFoundException，读取失败时抛出IOException
     */
    public static byte[] readFileBytes(String filePath) throws Exception {

        // A null or empty path returns null instead of throwing, so callers must handle both a
        // null result and exceptions.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException();
        }

        FileInputStream input = new FileInputStream(file);
        // The finally block closes the input whether reading succeeds or throws.
        try {
            return readStreamBytes(input);
        } finally {
            input.close();
        }
    }

    /**
     * 写入文件
     *
     * @param data 文件内容
     * @param dest 目标文件路径
     * @throws Exception 可能是null  IOException
     */
    public static void writeFile(byte[] data, String dest) throws Exception {
        // Passing false makes createFile delete an existing file first, so the data replaces the
        // old content rather than being appended to it.
        File destFile = createFile(dest, false);
        FileOutputStream output = new FileOutputStream(destFile);
        output.write(data);
        output.flush();
        output.close();
    }

    /**
     * 创建文件，isFolder为false且文件已存在时先删除文件再重新创建
     *
     * @param filePath
     * @param isFolder
     * @return 返回创建的文件
     */
    public static File createFile(String filePath, boolean isFolder) {
        File file = new File(filePath);
        // With isFolder true an existing entry is kept. Creation errors below are only printed, so
        // the returned File may not exist.
        if (!isFolder && file.exists()) {
            file.delete();
        }
        if (!file.exists()) {
            try {
                File fatherFile = file.getParentFile();
                // getParentFile is null for a bare name like a.txt, so no folders are made in that
                // case.
                if (fatherFile != null && !fatherFile.exists()) {
                    fatherFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 删除文件
     *
     * @param path
     * @return
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path))
            return false;

        boolean ret = false;
        File file = new File(path);
        // A missing file gives false, the same as a failed delete, so callers cannot tell the two
        // cases apart.
        if (file.exists()) {
            ret = file.delete();
        }

        return ret;
    }

    /**
     * Copy the content of an input stream to an output stream.
     *
     * @param input  An input stream
     * @param output An output stream
     * @return The number of bytes copied from the source file
     * @throws IOException
     */
    public static int copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[4096];
        int numRead = -1;
        int count = 0;
        // read returns -1 only at the end of the stream and may return fewer than 4096 bytes at a
        // time. For example, a 10000-byte stream might arrive as 4096, 4096 and 1808, giving a
        // count of 10000. Neither stream is closed here.
        while (-1 != (numRead = input.read(buffer))) {
            output.write(buffer, 0, numRead);
            count += numRead;
        }

        return count;
    }

    /**
     * Read the content of an input stream and return it as a byte array. The
     * input stream is not closed.
     *
     * @param input An input stream
     * @return A byte array with the content of the steam
     * @throws IOException
     */
    public static byte[] readStreamBytes(InputStream input)
            throws IOException {
        // The whole stream is held in memory before the array is returned.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copyStream(input, output);
        return output.toByteArray();
    }
}
