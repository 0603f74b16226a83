/*
 * Date formatting helpers. The three ThreadLocal holders give each thread its own SimpleDateFormat
 * for the full, compact and date-only patterns, because SimpleDateFormat is not thread-safe.
 * toDate and toDateTime parse a timestamp that carries a numeric zone offset and print it in the
 * device's current zone. A parse failure is logged and yields an empty string.
 */
package com.drareno.cn.vendor.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final SimpleDateFormat COMPACT_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    public static ThreadLocal<DateFormat> dateTimeFormats = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // Runs once per thread, on that thread's first get().
            return createFormat();
        }

        protected DateFormat createFormat()
        {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public static ThreadLocal<DateFormat> compactFormats = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createFormat();
        }

        protected DateFormat createFormat()

        {
            return new SimpleDateFormat("yyyyMMddHHmmss");
        }
    };

    public static ThreadLocal<DateFormat> dateOnlyFormats = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createFormat();
        }

        protected DateFormat createFormat()

        {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static Date now()
    {
        return new Date();
    }

    public static String formatNow()
    {
        Date date = now();
        // Uses the calling thread's own formatter, so concurrent calls never share one instance.
        return dateTimeFormats.get().format(date);
    }

    /**
     * @return 时间格式: yyyy.MM.dd
     * @param dateString   时间字符串, 格式为: yyyy-MM-dd HH:mm:ssZ
     */
    public static String toDate(String dateString) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        sdf.setTimeZone(Calendar.getInstance().getTimeZone());
        // Z expects a numeric offset such as +0800, and the parsed Date is the absolute instant.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        try {
            result = sdf.format(inputFormat.parse(dateString));
        } catch (ParseException e) {
            // After a failure the empty initial result is returned.
            Logger.logDebugFrom("xzx", "ParseException=> " + e.toString());
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @return 时间格式: yyyy-MM-dd HH:mm:ss
     * @param dateString   时间字符串, 格式为: yyyy-MM-dd HH:mm:ssZ
     */
    public static String toDateTime(String dateString) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The output uses the device zone: an input ending 12:00:00+0800 prints as 04:00:00 on a
        // device set to UTC.
        sdf.setTimeZone(Calendar.getInstance().getTimeZone());
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        try {
            result = sdf.format(inputFormat.parse(dateString));
        } catch (ParseException e) {
            Logger.logDebugFrom("xzx", "ParseException=> " + e.toString());
            e.printStackTrace();
        }

        return result;
    }
}
