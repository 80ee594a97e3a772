package com.zenvidor.hongyan.android.utils.callback;

import com.zenvidor.hongyan.android.utils.tools.crypto.BlowfishEncrypt;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 密码加密、参数签名、摘要与十六进制编解码
 */
public class CryptoUtils {

    private static final String PASSWORD_KEY = "PASSWORD_KEY";
    private static final String SIGN_SALT = "SIGN_SALT";
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * 密码加密后以 Base64 文本发送
     */
    public static String encrypt(String password) {
        return BlowfishEncrypt.BlowfishEncrypt(password, PASSWORD_KEY);
    }

    /**
     * UTF-8 字节的十六进制文本
     */
    public static String encode(String text) {
        try {
            return toHex(text.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            return toHex(text.getBytes());
        }
    }

    /**
     * 十六进制文本转字节，长度为奇数或含非十六进制字符时抛出 IllegalArgumentException
     */
    public static byte[] decode(String hex) {
        int len = hex.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int hi = Character.digit(hex.charAt(i), 16);
            int lo = Character.digit(hex.charAt(i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("bad hex at " + i);
            }
            out[i / 2] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * MD5 摘要（32位小写十六进制）
     */
    public static String digest(byte[] data) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 参数按 key 升序拼成 k=v&k=v，加上盐后取 MD5
     */
    public static String sign(Map<String, String> params) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(params.entrySet());
        Collections.sort(entries, new ParamEntryKeyComparator());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : entries) {
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(SIGN_SALT);
        try {
            return digest(sb.toString().getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            return digest(sb.toString().getBytes());
        }
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
