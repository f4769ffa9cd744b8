/*
 * Forwards a log line with its priority, tag, message and throwable to the host's ILogService kept
 * by LogServiceHolder; when no service has been set, the line is dropped.
 */
package com.bytedance.pangrowth.reward.core.helper;

import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService;
import com.bytedance.pangrowthsdk.luckycat.repackage.LogServiceHolder;

/**
 * Hands the reward SDK's log lines to the host's log service, when it has given one.
 */
public class AdclogHelper {
    public static final AdclogHelper instance = new AdclogHelper();

    public void log(int priority, String tag, String msg, Throwable throwable) {
        // The service is looked up on every call, so one set after startup still takes effect.
        ILogService logService = LogServiceHolder.INSTANCE.getLogService();
        if (logService != null) {
            logService.onALogEvent(priority, tag, msg, throwable);
        }
    }
}
