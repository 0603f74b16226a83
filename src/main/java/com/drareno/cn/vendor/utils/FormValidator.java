/*
 * Static checks that each pair a null test with a precompiled regular expression or a length rule,
 * so null always gives false rather than an exception. The format helpers mask phone and ID
 * numbers for display and turn epoch times into dates. formatPhone reuses isValidMobile to decide
 * whether to mask, and isPhoneValid adds a landline pattern to it.
 */
package com.drareno.cn.vendor.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks and display formats for the values users type in: mobile numbers, e-mail addresses,
 * passwords, verification codes, postcodes and ID card numbers.
 */
public class FormValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The dash is optional and the area code is 0 plus two or three digits, so both 010-12345678
     * and 075512345678 pass.
     */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern VCODE = Pattern.compile("^\\d{6}$");
    /**
     * The lookarounds stop the six digits from being part of a longer number: in "ref 1234567,
     * code 482913" the seven-digit run is skipped and 482913 is found.
     */
    private static final Pattern VCODE_IN_TEXT = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");
    private static final Pattern POSTCODE = Pattern.compile("^\\d{6}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isValidMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isValidEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** 6 to 20 characters, no spaces. */
    public static boolean isValidPassword(String text) {
        // Length is counted in chars, 6 to 20 inclusive.
        return text != null && text.length() >= 6 && text.length() <= 20 && !text.contains(" ");
    }

    /** The 6 digits the server sends by SMS or e-mail. */
    public static boolean isValidVerificationCode(String text) {
        return text != null && VCODE.matcher(text).matches();
    }

    /** The first run of exactly 6 digits in a message, or null. */
    public static String extractVCode(String message) {
        if (message == null) return null;
        Matcher m = VCODE_IN_TEXT.matcher(message);
        return m.find() ? m.group(1) : null;
    }

    /** A contact phone: a mobile number or a landline with area code. */
    public static boolean isPhoneValid(String text) {
        return isValidMobile(text) || (text != null && LANDLINE.matcher(text).matches());
    }

    public static boolean isPostcodeValid(String text) {
        return text != null && POSTCODE.matcher(text).matches();
    }

    /** 15 digits, or 17 digits and a digit or X. */
    public static boolean isIdCardValid(String text) {
        return text != null && ID_CARD.matcher(text).matches();
    }

    /** A mobile number with its middle four digits hidden (138****8000); other values unchanged. */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return "";
        if (!isValidMobile(phone)) return phone;
        // Keeps characters 0 to 2 and 7 to 10, so 13800138000 becomes 138****8000.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** An ID card number with all but the first and last four characters hidden. */
    public static String formatIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) return "";
        // With 8 characters or fewer nothing lies between the two kept ends, so the value is
        // returned as is.
        if (idCard.length() <= 8) return idCard;
        StringBuilder masked = new StringBuilder(idCard.substring(0, 4));
        // Example: an 18-character number keeps 4 characters at each end, with 10 stars between
        // them.
        for (int i = 4; i < idCard.length() - 4; i++) masked.append('*');
        return masked.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /** A time in seconds or milliseconds since 1970 as "yyyy-MM-dd HH:mm:ss"; other text unchanged. */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) return "";
        // Text that is not all digits, or is longer than 13 digits, is returned unchanged; the
        // 13-digit cap also keeps Long.parseLong from overflowing.
        if (!TextUtils.isDigitsOnly(time) || time.length() > 13) return time;
        long value = Long.parseLong(time);
        // Ten digits or fewer count as seconds, so "1500000000" becomes 1500000000000 ms; 11 to 13
        // digits are taken as milliseconds already.
        if (time.length() <= 10) value *= 1000;
        // A new SimpleDateFormat per call, since instances are not thread-safe; it formats in the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(value));
    }
}
