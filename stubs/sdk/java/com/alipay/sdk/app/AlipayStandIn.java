// Test hook of the Alipay stand-in; not part of the real SDK. Only tests call it.
package com.alipay.sdk.app;

public final class AlipayStandIn {

    static volatile boolean paid;

    private AlipayStandIn() {
    }

    /** true: PayTask.pay answers paid (9000); false (the default): user cancelled (6001). */
    public static void setPaid(boolean paid) {
        AlipayStandIn.paid = paid;
    }
}
