// Stand-in for NetworkEvents (com.github.pwittchen:networkevents, not served by any registry).
package com.github.pwittchen.networkevents.library.logger;

public interface Logger {

    void log(String message);
}
