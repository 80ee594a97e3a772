/*
 * Encrypts bytes with an RSA public key and rebuilds such a key from an encoded string.
 * parsePublicKey turns the string into X.509 key bytes through CryptoUtils and passes them to a
 * KeyFactory, and the key it returns can be given to encrypt.
 */
package com.zenvidor.hongyan.android.function.message.crypto;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    public static byte[] encrypt(byte[] content, PublicKey key){
        try {
            // PKCS#1 v1.5 padding limits the input to the key length in bytes minus 11, so a
            // 2048-bit key accepts at most 256 - 11 = 245 bytes. Longer content throws inside
            // doFinal, and the method then returns null, as it does for any other failure.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding","BC");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(content);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    public static java.security.PublicKey parsePublicKey(String hexPublicKey) throws Exception{
        try {
            byte[] keyBytes = CryptoUtils.decode(hexPublicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
            return (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
        }catch (NoSuchAlgorithmException e){
            throw new Exception(ResourceUtils.getString(R.string.str_no_this_algorithm));
        }catch (InvalidKeySpecException e){
            throw new Exception(ResourceUtils.getString(R.string.str_public_key_illegal));
        }catch (NullPointerException e){
            throw new Exception(ResourceUtils.getString(R.string.str_public_key_date_is_null));
        }
    }
}
