// Stand-in for NetworkEvents (com.github.pwittchen:networkevents, not served by any registry).
// Does the library's work with Android's ConnectivityManager: while registered it listens for
// CONNECTIVITY_ACTION and posts ConnectivityChanged on the bus wrapper. With the internet check on,
// a WiFi connection is followed by WIFI_CONNECTED_HAS_INTERNET or _HAS_NO_INTERNET, as Android
// judges it (the network's VALIDATED capability) instead of the library's ping.
package com.github.pwittchen.networkevents.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.util.Log;

import com.github.pwittchen.networkevents.library.event.ConnectivityChanged;
import com.github.pwittchen.networkevents.library.logger.Logger;

public final class NetworkEvents {

    private final Context context;
    private final BusWrapper busWrapper;
    private final Logger logger;
    private boolean internetCheckEnabled;
    private ConnectivityStatus lastStatus;
    // register()/unregister() calls from several screens share one instance: the receiver stays
    // registered until each register() has had its unregister().
    private int registrations;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityStatus status = readStatus();
            if (status != lastStatus) {
                postStatus(status);
            }
        }
    };

    public NetworkEvents(Context context, BusWrapper busWrapper) {
        this(context, busWrapper, new Logger() {
            @Override
            public void log(String message) {
                Log.d("NetworkEvents", message);
            }
        });
    }

    public NetworkEvents(Context context, BusWrapper busWrapper, Logger logger) {
        checkNotNull(context, "context == null");
        checkNotNull(busWrapper, "busWrapper == null");
        checkNotNull(logger, "logger == null");
        this.context = context;
        this.busWrapper = busWrapper;
        this.logger = logger;
    }

    /** Lets a WiFi connection be told apart into with/without internet. */
    public NetworkEvents enableInternetCheck() {
        internetCheckEnabled = true;
        return this;
    }

    /** Starts listening and posts the current status at once (Android delivers it sticky). */
    public void register() {
        if (registrations++ == 0) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        postStatus(readStatus());
    }

    public void unregister() {
        if (registrations > 0 && --registrations == 0) {
            context.unregisterReceiver(receiver);
        }
    }

    private ConnectivityStatus readStatus() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectivityStatus.OFFLINE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return ConnectivityStatus.WIFI_CONNECTED;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return ConnectivityStatus.MOBILE_CONNECTED;
        }
        return ConnectivityStatus.UNKNOWN;
    }

    private void postStatus(ConnectivityStatus status) {
        post(status);
        if (status == ConnectivityStatus.WIFI_CONNECTED && internetCheckEnabled) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            if (capabilities != null) {
                post(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        ? ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET
                        : ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET);
            }
        }
    }

    private void post(ConnectivityStatus status) {
        lastStatus = status;
        logger.log("ConnectivityChanged: " + status);
        busWrapper.post(new ConnectivityChanged(status));
    }

    private void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
