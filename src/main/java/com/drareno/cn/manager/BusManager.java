/*
 * Wraps the default EventBus behind the BusWrapper interface that NetworkEvents posts to, and
 * keeps both objects so other code can register subscribers and reach the network monitor.
 * Registering and posting both use the sticky variants, so a subscriber that registers late still
 * gets the last event of each type. initBus reads App.getInstance(), so getInstance must not be
 * called before App.onCreate has assigned it.
 */
package com.drareno.cn.manager;

import com.github.pwittchen.networkevents.library.BusWrapper;
import com.github.pwittchen.networkevents.library.NetworkEvents;
import com.drareno.cn.App;
import com.drareno.cn.vendor.utils.Logger;

/**
 * Process-wide holder for the event bus wrapper and the network events, built once on the first
 * getInstance call.
 */
public class BusManager {

    private static volatile BusManager instance = null;
    private BusWrapper busWrapper;
    private NetworkEvents networkEvents;

    private BusManager() {

    }

    /**
     * The whole method holds the class lock, and initBus runs before it returns, so no caller can
     * get an instance whose bus or network events are still null.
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

    public BusWrapper getBusWrapper() {
        return busWrapper;
    }

    public NetworkEvents getNetworkEvents() {
        return networkEvents;
    }

    private void initBus() {
        busWrapper = new BusWrapper() {
            @Override
            public void register(Object event) {
                // Unregistering first makes register repeatable: a second call for the same
                // subscriber replaces its registration instead of making EventBus throw for a
                // duplicate.
                if (de.greenrobot.event.EventBus.getDefault().isRegistered(event)) {
                    de.greenrobot.event.EventBus.getDefault().unregister(event);
                }

                de.greenrobot.event.EventBus.getDefault().registerSticky(event);
            }

            @Override
            public void unregister(Object event) {
                // The isRegistered check lets unregister be called for an object that was never
                // registered without an error.
                if (de.greenrobot.event.EventBus.getDefault().isRegistered(event)) {
                    de.greenrobot.event.EventBus.getDefault().unregister(event);
                }
            }

            @Override
            public void post(Object event) {
                // postSticky keeps the last event of each class, which is what lets later sticky
                // registrations receive it.
                de.greenrobot.event.EventBus.getDefault().postSticky(event);
            }
        };

        networkEvents = new NetworkEvents(App.getInstance().getApplicationContext(), busWrapper, new com.github.pwittchen.networkevents.library.logger.Logger() {

            @Override
            public void log(String message) {
                Logger.logDebug(message);
            }
        });

        // This instance, with internet checking enabled, is the one getNetworkEvents returns.
        networkEvents = new NetworkEvents(App.getInstance().getApplicationContext(), busWrapper).enableInternetCheck();
    }
}
