/*
 * Sends monitoring events to the ILogService taken from RedPackageConfig, tagging each one with
 * shared appid and did dimensions. init must run first to set the log service and dimensions.
 * Before that, events are dropped without error because mLogService is null. The MonitorEvent
 * overload flattens the event into a status plus its category and metric maps, then goes through
 * the map-based overload.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

import com.bytedance.applog.AppLog;
import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;
import com.bytedance.ug.sdk.luckycat.api.model.MonitorEvent;

import java.util.HashMap;
import java.util.Map;

public class MonitorHelper {

    private static String TAG = "MonitroHelper";

    private ILogService mLogService;

    public static MonitorHelper instance = new MonitorHelper();

    /**
     * Filled by init and merged into every event's category map.
     */
    public Map<String, String> commonMonitorDimensions = new HashMap<>();

    public void init(RedPackageConfig config) {
        mLogService = config.getLogService();
        commonMonitorDimensions.put("appid", String.valueOf(config.getmAppId()));
        // The did is read once at init, so it stays fixed until init is called again.
        commonMonitorDimensions.put("did", AppLog.getDid());
    }

    public void monitorEvent(String serviceName, Map<String, String> category, Map<String, Double> metricMap) {
        if (category == null) {
            category = new HashMap<>();
        }
        // Common dimensions go in after the caller's entries, so they overwrite same-named keys
        // such as "appid". The caller's own map is changed in place.
        category.putAll(commonMonitorDimensions);
        // A null metric map becomes an empty one, so the log service never receives null for
        // either map.
        if (metricMap == null) {
            metricMap = new HashMap<>();
        }
        if (null != mLogService) {
            mLogService.onMonitorEvent(serviceName, category, metricMap);
        }
    }

    public void monitorEvent(MonitorEvent monitorEvent) {
        Map<String,String> category = new HashMap<>();
        // status is stored first, so a "status" key in the event's own category map replaces it.
        category.put("status", String.valueOf(monitorEvent.getStatus()));
        if (monitorEvent.getCategory() != null) {
            try {
                category.putAll(monitorEvent.getCategory());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        Map<String,Double> metricMap = null;
        if (monitorEvent.getMetric() != null) {
            try {
                metricMap = monitorEvent.getMetric();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        monitorEvent(monitorEvent.getServiceName(), category, metricMap);
    }
}
