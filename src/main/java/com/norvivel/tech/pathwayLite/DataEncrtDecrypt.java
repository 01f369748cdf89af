/*
 * Encrypts and decrypts strings for requests and answers. Both directions go through crypt, which
 * builds a new cipher each time from the key and iv strings.
 */
package com.norvivel.tech.pathwayLite;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5Padding on the UTF-8 bytes of key and iv; the cipher text travels as Base64. */
public class DataEncrtDecrypt {

    public static String getEncryptedData(String plain, String key, String iv) {
        byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8), key, iv);
        // NO_WRAP keeps the Base64 text on one line with no newline characters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String getDecryptedData(String data, String key, String iv) {
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.DEFAULT), key, iv), StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] input, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's UTF-8 bytes must number 16, 24 or 32 and the iv's 16, or init fails.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Every crypto failure, including a padding error from a wrong key or iv, becomes an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
