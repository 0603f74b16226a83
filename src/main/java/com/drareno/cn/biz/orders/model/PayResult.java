/*
 * Splits a raw pay answer into resultStatus, memo and result through getValue, keeping each as a
 * plain string; an empty or null answer leaves all three null. getOutTradeNo then searches result
 * for the quoted out_trade_no value, and toString rebuilds the same "key={value}" layout, printing
 * null for any missing part.
 */
package com.drareno.cn.biz.orders.model;

import android.text.TextUtils;

/**
 * The answer of Alipay's PayTask.pay, "resultStatus={9000};memo={..};result={..}", split into its
 * parts. resultStatus 9000 means paid, 8000 means the payment is still being confirmed.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        memo = getValue(rawResult, "memo");
        result = getValue(rawResult, "result");
    }

    /**
     * The result part: on success the order info that was paid.
     */
    public String parseResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * The out_trade_no of the paid order info (the payment id), or null.
     */
    public String getOutTradeNo() {
        String key = "out_trade_no=\"";
        if (result == null || !result.contains(key)) {
            return null;
        }
        int start = result.indexOf(key) + key.length();
        int end = result.indexOf('"', start);
        return end < 0 ? null : result.substring(start, end);
    }

    /**
     * A key matches only at the very start or right after a ';', so "result" is never found inside
     * "resultStatus". The value runs to the next "};", or to the final '}' for the last part:
     * "resultStatus={9000};memo={};result={ok}" gives "9000", "" and "ok". With no closing brace
     * the result is null.
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.startsWith(prefix) ? 0 : content.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = content.indexOf(prefix, start) + prefix.length();
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf('}');
        }
        return end < start ? null : content.substring(start, end);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
