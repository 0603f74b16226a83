// Stand-in for NetworkEvents (com.github.pwittchen:networkevents, not served by any registry):
// the app's bridge to its event bus.
package com.github.pwittchen.networkevents.library;

public interface BusWrapper {

    void register(Object object);

    void unregister(Object object);

    void post(Object event);
}
