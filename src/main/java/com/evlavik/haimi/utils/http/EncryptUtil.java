/*
 * DES helpers: cipher builds a fresh DES/ECB/PKCS5Padding Cipher from the key on every call;
 * encryptDES Base64-encodes its output and decryptDES Base64-decodes its input first, so the two
 * undo each other only when given the same key.
 */
package com.evlavik.haimi.utils.http;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密；密文以Base64文本传输，经得起按UTF-8转字符串
 */
public class EncryptUtil {

    public static byte[] encryptDES(byte[] data, String key) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
        return Base64.encode(encrypted, Base64.NO_WRAP);
    }

    public static byte[] decryptDES(byte[] data, String key) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // DESKeySpec uses the first 8 UTF-8 bytes of the key and throws for a shorter key.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, secretKey);
        return cipher;
    }
}
