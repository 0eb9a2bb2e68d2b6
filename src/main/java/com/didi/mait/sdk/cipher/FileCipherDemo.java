/*
 * Round-trips a file through AES. encryptTestFile encrypts a fixed source file into an output
 * file, and decryptTestFile decrypts that output into a third file using the same key and
 * transformation, reading each file fully into memory.
 */
package com.didi.mait.sdk.cipher;

import com.didi.mait.sdk.util.AesCipher;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * 文件加密解密示例
 */
public class FileCipherDemo {

    /**
     * 加密测试文件
     * 
     * <p>将 /sdcard/test_src.txt 加密并保存到 /sdcard/test_dst.txt</p>
     */
    public static void encryptTestFile() {
        File file = new File("/sdcard/test_src.txt");
        File outFile = new File("/sdcard/test_dst.txt");
        try {
            // PKCS5 padding always adds bytes, rounding up to the next 16-byte block, so a 20-byte
            // file becomes 32 bytes and a 16-byte file becomes 32.
            FileUtils.writeByteArrayToFile(outFile, 
                AesCipher.encrypt(FileUtils.readFileToByteArray(file), 
                    "1234567812345678".getBytes("UTF-8"), 
                    "AES/ECB/PKCS5Padding", null));
        } catch (Exception e) {
            // If reading the source fails, nothing is written and the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 解密测试文件
     * 
     * <p>将 /sdcard/test_dst.txt 解密并保存到 /sdcard/test_src2.txt</p>
     */
    public static void decryptTestFile() {
        File file = new File("/sdcard/test_dst.txt");
        File outFile = new File("/sdcard/test_src2.txt");
        try {
            // Key and transformation must match encryptTestFile, or the padding check fails and
            // lands in the catch.
            FileUtils.writeByteArrayToFile(outFile, 
                AesCipher.decrypt(FileUtils.readFileToByteArray(file), 
                    "1234567812345678".getBytes("UTF-8"), 
                    "AES/ECB/PKCS5Padding", null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
