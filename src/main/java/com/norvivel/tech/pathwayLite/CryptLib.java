/*
 * Makes random IV strings and truncated hex SHA-256 digests used as AES key material.
 */
package com.norvivel.tech.pathwayLite;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class CryptLib {

    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static String generateRandomIV(int length) {
        StringBuilder iv = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is one of 62 ASCII letters and digits, so length 16 gives 16 UTF-8
            // bytes, one AES block.
            iv.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
        }
        return iv.toString();
    }

    /** The first {@code length} hex characters of the text's SHA-256. */
    public static String SHA256(String text, int length) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        // %064x pads to 64 hex digits, so leading zero bytes still show as zeros; length 16 yields
        // a 16-byte AES-128 key, and a length above 64 throws StringIndexOutOfBoundsException.
        return String.format("%064x", new BigInteger(1, digest)).substring(0, length);
    }
}
