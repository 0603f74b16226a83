/*
 * Builds a string of the given length from lowercase letters and digits, each picked with a new
 * java.util.Random. A zero or negative length returns an empty string.
 */
package com.drareno.cn.vendor.utils;

import java.util.Random;

public class RandomUtils {
    public static String randomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sf = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(str.length());
            char ch = str.charAt(number);
            sf.append(ch);
        }
        return sf.toString();
    }
}
