/*
 * One static method that hashes the text and writes the 16-byte digest out as 32 lower-case hex
 * characters.
 */
package com.drareno.cn.vendor.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs request values: the lower-case hex MD5 of the UTF-8 bytes of the text.
 */
public class SignUtils {

    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0 to 255, so every byte gives
                // exactly two hex digits; -1 gives ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both exceptions are checked ones, so they are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
