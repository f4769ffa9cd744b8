/*
 * Routes red-package events to AppLog, first letting the host's log service add its common params
 * to the event's JSON. The same holder keeps that host service for AdclogHelper to fetch, and
 * setLogService can replace it at any time.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.applog.AppLog;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthLog;
import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService;

import org.json.JSONObject;

/**
 * The event sink of the red-package layer: events take the host's common params, then go to AppLog.
 */
public class LogServiceHolder implements IPangrowthLog {
    public static final LogServiceHolder INSTANCE = new LogServiceHolder();
    /** The sink that RedPackageSDK.onEventV3 writes to. */
    public static IPangrowthLog logService = INSTANCE;

    private ILogService hostLogService;

    public void setLogService(ILogService logService) {
        hostLogService = logService;
    }

    public ILogService getLogService() {
        return hostLogService;
    }

    @Override
    public void onEventV3(String event, JSONObject params) {
        // A null params becomes a new empty object, so AppLog always receives a JSONObject; a
        // given object is changed in place by the host's common params.
        JSONObject data = params == null ? new JSONObject() : params;
        if (hostLogService != null) {
            hostLogService.addApplogCommonParams(data);
        }
        AppLog.onEventV3(event, data);
    }
}
