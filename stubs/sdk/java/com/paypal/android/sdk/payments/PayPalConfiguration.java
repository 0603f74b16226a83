// Stand-in for the PayPal SDK (com.paypal.android.sdk.payments.PayPalConfiguration), which no
// registry serves. Holds the settings handed to PayPalService; Parcelable so it travels as an extra.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayPalConfiguration implements Parcelable {

    public static final String ENVIRONMENT_PRODUCTION = "live";
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_NO_NETWORK = "mock";

    private String environment = ENVIRONMENT_PRODUCTION;
    private String clientId;

    public PayPalConfiguration() {
    }

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only environment and clientId travel, read back in this order by CREATOR; the SDK's
        // configuration holds many more settings, such as the merchant name.
        dest.writeString(environment);
        dest.writeString(clientId);
    }

    public static final Parcelable.Creator<PayPalConfiguration> CREATOR = new Parcelable.Creator<PayPalConfiguration>() {
        @Override
        public PayPalConfiguration createFromParcel(Parcel source) {
            return new PayPalConfiguration().environment(source.readString()).clientId(source.readString());
        }

        @Override
        public PayPalConfiguration[] newArray(int size) {
            return new PayPalConfiguration[size];
        }
    };
}
