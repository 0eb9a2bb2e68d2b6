/*
 * Runs one-shot AES encryption or decryption. Both directions share one helper, which builds the
 * key spec and starts the cipher with or without an IV.
 */
package com.didi.mait.sdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over byte arrays with the given transformation; the IV is used when given (not for ECB).
 */
public class AesCipher {
    public static byte[] encrypt(byte[] data, byte[] key, String transformation, byte[] iv) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key, transformation, iv);
    }

    public static byte[] decrypt(byte[] data, byte[] key, String transformation, byte[] iv) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key, transformation, iv);
    }

    private static byte[] run(int mode, byte[] data, byte[] key, String transformation, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        // A 16-, 24- or 32-byte key selects AES-128, -192 or -256; other lengths fail at init.
        SecretKeySpec spec = new SecretKeySpec(key, "AES");
        if (iv != null) cipher.init(mode, spec, new IvParameterSpec(iv));
        else cipher.init(mode, spec);
        // Processes the whole input at once. A wrong key or bad padding makes decryption throw.
        return cipher.doFinal(data);
    }
}
