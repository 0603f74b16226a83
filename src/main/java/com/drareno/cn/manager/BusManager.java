package com.drareno.cn.manager;

import com.b.a.a.a.a_2;
import com.b.a.a.a.c_2;
import com.drareno.cn.App;
import com.drareno.cn.vendor.utils.Logger;

/**
 * Process-wide holder for the bus and its listener, built once on the first getInstance call.
 */
public class BusManager {

    private static volatile BusManager instance = null;
    private a_2 listener;
    private c_2 bus;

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

    public a_2 getListener() {
        return listener;
    }

    public c_2 getBus() {
        return bus;
    }

    /**
     * Needs App.getInstance() to be set, so it must not run before App.onCreate.
     */
    private void initBus() {
        listener = new a_2() {
            @Override
            public void a(Object event) {
                if (b.a.a.c_2.a().c(event)) {
                    b.a.a.c_2.a().d(event);
                }

                b.a.a.c_2.a().b(event);
            }

            @Override
            public void b(Object event) {
                if (b.a.a.c_2.a().c(event)) {
                    b.a.a.c_2.a().d(event);
                }
            }

            @Override
            public void c(Object event) {
                b.a.a.c_2.a().f(event);
            }
        };

        bus = new c_2(App.getInstance().getApplicationContext(), listener, new com.b.a.a.a.c.a_2() {

            @Override
            public void a(String message) {
                Logger.logDebug(message);
            }
        });

        bus = new c_2(App.getInstance().getApplicationContext(), listener).a();
    }
}
