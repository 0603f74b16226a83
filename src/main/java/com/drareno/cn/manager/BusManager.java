package com.drareno.cn.manager;

import com.github.pwittchen.networkevents.library.BusWrapper;
import com.github.pwittchen.networkevents.library.NetworkEvents;
import com.drareno.cn.App;
import com.drareno.cn.vendor.utils.Logger;

/**
 * Process-wide holder for the bus and its listener, built once on the first getInstance call.
 */
public class BusManager {

    private static volatile BusManager instance = null;
    private BusWrapper listener;
    private NetworkEvents bus;

    private BusManager() {

    }

    /**
     * Both checks run under the method lock, so a caller gets the instance only after initBus has
     * finished.
     */
    public static synchronized BusManager getInstance() {

        if (instance == null) {
            synchronized (BusManager.class) {
                if (instance == null) {
                    instance = new BusManager();
                    instance.initBus();
                }
            }
        }

        return instance;
    }

    public BusWrapper getListener() {
        return listener;
    }

    public NetworkEvents getBus() {
        return bus;
    }

    /**
     * Needs App.getInstance() to be set, so it must not run before App.onCreate.
     */
    private void initBus() {
        listener = new BusWrapper() {
            @Override
            public void register(Object event) {
                if (de.greenrobot.event.EventBus.getDefault().isRegistered(event)) {
                    de.greenrobot.event.EventBus.getDefault().unregister(event);
                }

                de.greenrobot.event.EventBus.getDefault().registerSticky(event);
            }

            @Override
            public void unregister(Object event) {
                if (de.greenrobot.event.EventBus.getDefault().isRegistered(event)) {
                    de.greenrobot.event.EventBus.getDefault().unregister(event);
                }
            }

            @Override
            public void post(Object event) {
                de.greenrobot.event.EventBus.getDefault().postSticky(event);
            }
        };

        bus = new NetworkEvents(App.getInstance().getApplicationContext(), listener, new com.github.pwittchen.networkevents.library.logger.Logger() {

            @Override
            public void log(String message) {
                Logger.logDebug(message);
            }
        });

        bus = new NetworkEvents(App.getInstance().getApplicationContext(), listener).enableInternetCheck();
    }
}
