/*
 * Hashes bytes with MD5 and writes each digest byte as two hex digits, so every result has 32
 * characters; b & 0xff stops negative bytes from printing sign-extended.
 */
package com.didichuxing.kop.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    /** Lower-case hex MD5 of the bytes. */
    public static String md5(byte[] data) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
