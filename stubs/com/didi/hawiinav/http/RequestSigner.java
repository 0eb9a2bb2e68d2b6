/*
 * Stand-in for the navigation engine's request signer (com.didi.hawiinav.http): the
 * lower-case hex SHA-256 of the text to sign.
 */
package com.didi.hawiinav.http;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestSigner {
    public static String sign(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
