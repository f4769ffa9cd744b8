/*
 * Callback that receives the log's loaded data as a raw, untyped map.
 */
package com.prirovio.common.applog;

import java.util.Map;

/**
 * Told when the app log has its data, such as the device id under "did".
 */
public interface IApplogObserver {
    void onDataLoaded(Map data);
}
