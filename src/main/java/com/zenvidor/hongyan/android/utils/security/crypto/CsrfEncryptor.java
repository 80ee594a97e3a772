package com.zenvidor.hongyan.android.utils.security.crypto;

import com.zenvidor.hongyan.android.utils.tools.crypto.BlowfishEncrypt;

/**
 * 请求内容加密，与响应解密（BlowfishEncrypt.BlowfishDecrypt）互为逆运算
 */
public class CsrfEncryptor {

    public static String encrypt(String content, String key) {
        return BlowfishEncrypt.BlowfishEncrypt(content, key);
    }
}
