package com.zenvidor.hongyan.android.utils.crypto.digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * 文件的MD5（十六进制，按数值转换，前导0会被去掉），失败返回 null
     */
    public static String getFileMd5(File file) {
        // A null, missing or directory path returns null without opening anything.
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    digest.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            // Signum 1 reads the digest as positive. Because leading zeros are dropped, a digest
            // whose first byte is 0x0a gives 31 digits, not 32.
            return new BigInteger(1, digest.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
