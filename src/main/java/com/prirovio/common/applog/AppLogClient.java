/*
 * Gives the device id and lets observers hear when the log's data loads.
 */
package com.prirovio.common.applog;

/**
 * The host's app log as the settings manager sees it: the device id, once known.
 */
public interface AppLogClient {
    String getDeviceID();

    void addDataObserver(IApplogObserver observer);
}
