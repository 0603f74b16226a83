/*
 * One shared, static PayPal configuration; ENVIRONMENT_NO_NETWORK makes the SDK run without
 * contacting PayPal's servers.
 */
package com.drareno.cn.biz;

import com.paypal.android.sdk.payments.PayPalConfiguration;

/**
 * The PayPal settings that the order detail screen starts PayPalService with.
 */
public class PayPalConfig {
    public static PayPalConfiguration payPalConfiguration = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_NO_NETWORK);
}
