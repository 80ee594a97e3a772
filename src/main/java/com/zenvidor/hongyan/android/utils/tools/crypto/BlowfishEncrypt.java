package com.zenvidor.hongyan.android.utils.tools.crypto;

import com.zenvidor.hongyan.android.utils.codec.base64.Base64Codec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish/ECB/PKCS5Padding，密文以 Base64 文本传输
 */
public class BlowfishEncrypt {

    private static final String ALGORITHM = "Blowfish";
    private static final String TRANSFORMATION = "Blowfish/ECB/PKCS5Padding";

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM));
        return cipher;
    }

    /**
     * @return Base64 密文，失败返回 null
     */
    public static String BlowfishEncrypt(String plain, String key) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8"));
            return new String(Base64Codec.encode(encrypted), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return 明文，密文或密钥不对时返回 null
     */
    public static String BlowfishDecrypt(String encrypted, String key) {
        try {
            byte[] data = Base64Codec.decode(encrypted.trim().getBytes("UTF-8"));
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
