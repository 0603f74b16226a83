/*
 * Forwards create, start, resume, pause and destroy calls to every listener stored in a
 * string-keyed map, so each key holds at most one listener. Every dispatch does nothing while the
 * map is null, and it skips null entries.
 */
package com.drareno.cn.vendor.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class LifecycleDispatcher {
    /**
     * The map is a HashMap, so listeners are called in no fixed order rather than in the order
     * they were added.
     */
    private HashMap<String, LifecycleListener> listeners;

    public void dispatchPause() {
        if (listeners != null) {
            for (Map.Entry<String, LifecycleListener> e : listeners.entrySet()) {
                LifecycleListener l = e.getValue();
                if (l != null)
                    l.onPause();
            }
        }
    }

    public void dispatchResume() {
        if (listeners != null) {
            for (Map.Entry<String, LifecycleListener> e : listeners.entrySet()) {
                LifecycleListener l = e.getValue();
                if (l != null)
                    l.onResume();
            }
        }
    }

    /**
     * In every dispatch, a listener that throws stops the remaining listeners from receiving that
     * event.
     */
    public void dispatchCreate() {
        if (listeners != null) {
            for (Map.Entry<String, LifecycleListener> e : listeners.entrySet()) {
                LifecycleListener l = e.getValue();
                if (l != null)
                    l.onCreate();
            }
        }
    }
    public void dispatchStart() {
        if (listeners != null) {
            for (Map.Entry<String, LifecycleListener> e : listeners.entrySet()) {
                LifecycleListener l = e.getValue();
                if (l != null)
                    l.onStart();
            }
        }
    }
    public void dispatchDestroy() {
        if (listeners != null) {
            for (Map.Entry<String, LifecycleListener> e : listeners.entrySet()) {
                LifecycleListener l = e.getValue();
                if (l != null)
                    l.onDestroy();
            }
        }
    }
}
